/*
 * Holds the dot separator for type urls, in literal and regex form, and the segment index for each
 * editor type, which TypeUtilities.getTypeKeyFromUrl uses to pick a key from a split url.
 */
package edu.branovex.tec.editor.types.util;

public class TypeConstants {

	public static final String URL_SPACER = ".";
	/**
	 * Escaped because String.split takes a regex, where a bare dot matches any character.
	 */
	public static final String URL_SPACER_REGX = "\\.";
	
	public static enum ETypes {
		TEAM_DESIGN(0), 
		ACTIVITY(2),
		ACTIVITY_CONNECTOR(2),
		ACTIVITY_SHEET(3),
		DISCOVERY_PARAMS(3),
		EVENT(3),
		OUTPUT_EVENT(4),
		FILTER(4),
		PAYLOAD(5);
		private final int mIndex;
		ETypes(int pIndex) {
			mIndex = pIndex;
		}
		
		public int getIndex() {
			return mIndex;
		}

		
	}
	
	public enum EConnectionType {
		SENDER,
		RECEIVER;
	}
}
