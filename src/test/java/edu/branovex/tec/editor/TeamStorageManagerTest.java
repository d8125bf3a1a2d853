/*
 * Exercises TeamStorageManager in a JUnit temporary folder, while Simple XML's Persister reads and
 * writes the same "<name>.team" files directly. This checks the file name and the XML layout from
 * both sides. One test follows a team through save, rename, a failed rename and delete. The other
 * loads a file the manager never wrote, and builds designs and output events by their no-argument
 * constructors.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.branovex.tec.editor.types.OutputEventImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.simpleframework.xml.core.Persister;

/** Job 13: team designs kept as XML files. */
public class TeamStorageManagerTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void teamIsSavedLoadedRenamedAndDeleted() throws Exception {
		File dir = mFolder.getRoot();
		TeamStorageManager storage = TeamStorageManager.getInstance();
		TeamDesignImpl team = new TeamDesignImpl("Stored");
		team.addActivity("cam");
		team.addConnector();
		assertTrue(storage.saveTeam(dir, team));
		// A separate Persister reads the file, proving the stored XML keeps the activity name and
		// the single connector.
		TeamDesignImpl read = new Persister().read(TeamDesignImpl.class, new File(dir, "Stored.team"));
		assertEquals("cam", read.getActivityImpl(0).getName());
		assertEquals(1, read.getActivityConnectors().size());

		assertTrue(storage.renameTeam(dir, "Stored", "Moved"));
		assertFalse(new File(dir, "Stored.team").exists());
		assertEquals("Moved", storage.getTeam(dir, "Moved").getName());
		// A rename whose new file can't be written keeps the team under its old name
		assertTrue(new File(dir, "Blocked.team").mkdir());
		assertFalse(storage.renameTeam(dir, "Moved", "Blocked"));
		assertEquals("Moved", storage.getTeam(dir, "Moved").getName());

		assertTrue(storage.deleteTeam(dir, "Moved"));
		assertFalse(new File(dir, "Moved.team").exists());
		// A team with no file loads as null rather than throwing.
		assertNull(storage.getTeam(dir, "Moved"));
	}

	@Test
	public void teamWrittenElsewhereIsLoadedFromItsFile() throws Exception {
		File dir = mFolder.getRoot();
		TeamDesignImpl team = new TeamDesignImpl("Written");
		team.addActivity("motion");
		new Persister().write(team, new File(dir, "Written.team"));
		assertEquals("motion", TeamStorageManager.getInstance().getTeam(dir, "Written").getActivityImpl(0).getName());
		assertNull(TeamStorageManager.getInstance().getTeam(dir, "Missing"));

		// Built by the no-argument constructor, as the database storage builds a team, a team
		// still takes activities and connectors, and an output event payloads
		TeamDesignImpl bare = new TeamDesignImpl();
		bare.addActivity("cam");
		bare.addConnector();
		OutputEventImpl shot = new OutputEventImpl();
		// An empty third argument still adds a payload.
		shot.addPayload("image", "jpeg", "");
		assertEquals(1, shot.getPayload().size());
	}
}
