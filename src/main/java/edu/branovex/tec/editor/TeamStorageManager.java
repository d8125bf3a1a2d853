/*
 * Loads, saves, deletes and renames team designs stored as XML files in a given directory. Every
 * design that is loaded or saved is kept in an in-memory map keyed by its file name. Reads check
 * the map first and go to disk only on a miss, and saves and deletes change the map along with the
 * file. Renaming depends on this: it loads the old design so that it is cached, because deletion
 * acts only on cached designs, and then saves it under the new name.
 */
package edu.branovex.tec.editor;

import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class TeamStorageManager {

	/**
	 * The key is the file name alone, so the same name in two directories maps to one entry.
	 */
	private Map<String, TeamDesignImpl> mTeamCache = new HashMap<String, TeamDesignImpl>();
	private Serializer mSerializer = new Persister();
	
	/**
	 * The holder class is loaded, and the single instance built, on the first call to getInstance.
	 */
	private static class INSTANCE_HOLDER
	{
		private static TeamStorageManager sInstance = new TeamStorageManager();
	};

	private TeamStorageManager()
	{
	}

	public static TeamStorageManager getInstance()
	{
		return INSTANCE_HOLDER.sInstance;
	}

	public TeamDesignImpl getTeam(final File pDirectory, final String pName)
	{
		return getTeamByFile(pDirectory, TeamDesignImpl.getTeamFileName(pName));
	}
	
	public TeamDesignImpl getTeamByFile(final File pDirectory, final String pFileName)
	{
		TeamDesignImpl team = mTeamCache.get(pFileName);

		if (team == null)
		{
			File teamFile = new File(pDirectory + "/" + pFileName);

			try
			{
				if (teamFile.exists())
					team = mSerializer.read(TeamDesignImpl.class, teamFile);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// A missing or unreadable file stores null here, and a null lookup counts as a miss,
			// so the next call tries the disk again.
			mTeamCache.put(pFileName, team);
		}

		return team;
	}

	public boolean saveTeam(final File pDirectory, final TeamDesignImpl pTeam)
	{
		boolean success = false;

		try
		{
			File teamFile = pTeam.getTeamFile(pDirectory.toString());
			Serializer serializer = new Persister();

			serializer.write(pTeam, teamFile);
			mTeamCache.put(teamFile.getName(), pTeam);
			success = true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return success;
	}

	public boolean deleteTeam(final File pDirectory, final String pName)
	{
		boolean success = false;

		try
		{
			// Only a design already in the cache can be deleted, so a file never loaded or saved
			// through this manager gives false.
			TeamDesignImpl team = mTeamCache.get(TeamDesignImpl.getTeamFileName(pName));

			if (team != null)
			{
				File teamFile = team.getTeamFile(pDirectory.toString());

				// A file that stays on disk keeps its cache entry and gives false.
				if (teamFile.delete() && mTeamCache.remove(teamFile.getName()) != null)
				    success = true;
				else
				    success = false;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return success;
	}

	public boolean renameTeam(final File pDirectory, final String pOldName, final String pNewName)
	{
		boolean success = false;

		try
		{
			TeamDesignImpl oldTeam = getTeam(pDirectory, pOldName);
			if (oldTeam != null)
			{
					if (deleteTeam(pDirectory, pOldName))
					{
							// The same object is renamed and saved under the new name. If that
							// save fails, it is saved back under the old name.
							oldTeam.setName(pNewName);
							success = saveTeam(pDirectory, oldTeam);
							if (!success)
							{
									oldTeam.setName(pOldName);
									saveTeam(pDirectory, oldTeam);
							}
					}
			}
			else
			    success = saveTeam(pDirectory, oldTeam);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return success;
	}
}
