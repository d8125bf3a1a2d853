/*
 * Stand-in for the TeC network library's Config (edu.branovex.cs, served by no registry):
 * the shared settings that the editor reads and sets.
 */
package edu.branovex.cs.team;

import android.content.Context;

import java.util.UUID;

public class Config {
	/** The launcher sets it before any screen or database is used. */
	public static Context context;
	/** The editor instance; callers cast it to AndroidTecEditor. */
	public static Object editor;
	/** This editor's id on the network. */
	public static String uuid = UUID.randomUUID().toString();
}
