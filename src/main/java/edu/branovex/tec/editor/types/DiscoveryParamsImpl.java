/*
 * Holds an activity's discovery settings: a filter saved as a child element, and a minimum and a
 * maximum saved as the min and max attributes. Its URL is the parent URL plus the discovery-params
 * type, and the filter is the only child it resolves.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants.ETypes;
import edu.branovex.tec.model.DiscoveryParams;
import edu.branovex.tec.model.FilterImpl;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class DiscoveryParamsImpl implements DiscoveryParams {
	@Element
	private FilterImpl mFilter;
	@Attribute(name = "min")
	private int mMinNumber;
	@Attribute(name = "max")
	private int mMaxNumber;

	public DiscoveryParamsImpl() {}
	public DiscoveryParamsImpl(FilterImpl pFilter, int pMinNumber, int pMaxNumber){
		mFilter = pFilter;
		mMinNumber = pMinNumber;
		mMaxNumber = pMaxNumber;
	}

	public String constructObjectURL(String pParentURL){
		return pParentURL + "." + ETypes.DISCOVERY_PARAMS;
	}
	
	public Object getChildByUrl(String pUrl, ETypes pType){
		// Only the FILTER type yields a child; the URL must be non-null, but its contents are
		// never read.
		Object child = null;
		if(pUrl == null){ return child; }

		if(pType == ETypes.FILTER){
			child = mFilter;
		}
		return child;
	}
	
	public FilterImpl setFilter(FilterImpl pFilter){
		mFilter = pFilter;
		return mFilter;
	}

	@Override
	public FilterImpl getFilter(){ return mFilter; }
	@Override
	public int getMinimumNumber(){ return mMinNumber; }
	@Override
	public int getMaximumNumber(){ return mMaxNumber; }
}
