package edu.branovex.tec.editor;

/**
 * String constants shared by the editor screens.
 */
public class EditorConstants {

	/** Default name for teams. */
	public static final String DEFAULT_TEAM_NAME = "_defaultTeam";
	/** The extension for team files. */
	public static final String TEAM_FILE_EXTENSION = ".team";
	/** The default name for new activities. */
	public static final String DEFAULT_ACTIVITY_NAME = "";
	
} // class
