/*
 * Robolectric shadows that let tabbed screens run in tests. TabHostShadow sends construction to
 * TabHost's real constructor, and the two empty shadows add nothing of their own.
 * LocalActivityManagerShadow replaces how tab activities are started: each tab id gets one
 * activity built by Robolectric, which is cached and given the manager's parent, and its window is
 * handed back for the tab.
 */
package edu.branovex.tec;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test-side shadows, named in robolectric.properties, that let the real TabHost, TabActivity and
 * tab specs run; child activities of a tab are built by Robolectric.
 */
public class TabShadows {

	/** Runs TabHost's own constructor, so its tab layout is read. */
	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
		@RealObject
		TabHost mRealTabHost;

		@Implementation
		@Override
		protected void __constructor__(Context pContext, AttributeSet pAttrs, int pDefStyleAttr, int pDefStyleRes) {
			// Calling through the reflector with @Direct skips shadow dispatch, which would
			// otherwise route this call back here.
			reflector(TabHostReflector.class, mRealTabHost).__constructor__(pContext, pAttrs, pDefStyleAttr, pDefStyleRes);
		}

		@ForType(TabHost.class)
		interface TabHostReflector {
			@Direct
			void __constructor__(Context pContext, AttributeSet pAttrs, int pDefStyleAttr, int pDefStyleRes);
		}
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup {
	}

	/** Builds each tab's activity with Robolectric and keeps it by its id. */
	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShadow {
		@RealObject
		LocalActivityManager mRealManager;
		/**
		 * Keyed by tab id, so returning to a tab reuses the activity built the first time instead
		 * of building another.
		 */
		private final Map<String, Activity> mActivities = new HashMap<String, Activity>();
		private Activity mCurrent;

		@Implementation
		protected Window startActivity(String pId, Intent pIntent) throws ClassNotFoundException {
			mCurrent = mActivities.get(pId);
			if (mCurrent == null) {
				// The intent needs an explicit component that names an Activity class. Otherwise
				// getComponent is null, or asSubclass throws.
				Class<? extends Activity> type = Class.forName(pIntent.getComponent().getClassName()).asSubclass(Activity.class);
				mCurrent = Robolectric.buildActivity(type, pIntent).setup().get();
				// The manager's private mParent, read by reflection, becomes the child's parent,
				// so getParent inside a tab returns the hosting screen.
				shadowOf(mCurrent).setParent(ReflectionHelpers.<Activity>getField(mRealManager, "mParent"));
				mActivities.put(pId, mCurrent);
			}
			return mCurrent.getWindow();
		}

		@Implementation
		protected Activity getActivity(String pId) {
			// Null for an id that startActivity has not seen.
			return mActivities.get(pId);
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null until some tab has been started.
			return mCurrent;
		}
	}
}
