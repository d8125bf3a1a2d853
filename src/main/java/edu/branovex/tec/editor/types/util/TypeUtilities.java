package edu.branovex.tec.editor.types.util;

public class TypeUtilities {

	/**
	 * Parses out the type key from the url, or returns null if the url has no
	 * key at the type's index.
	 */
	public static String getTypeKeyFromUrl(String pUrl, TypeConstants.ETypes pType) {
		String returnVal = null;
		// For example, "a.b.c" gives "c" for index 2 and null for index 3. split drops trailing
		// empty segments, so "a.b." yields only two keys.
		String[] keys = pUrl.split(TypeConstants.URL_SPACER_REGX);
		if (pType.getIndex() < keys.length && pType.getIndex() >= 0) {
			returnVal = keys[pType.getIndex()];
		}
		return returnVal;
	}
}
