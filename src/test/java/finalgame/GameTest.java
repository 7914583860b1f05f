package finalgame;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test of a running game: closes it after each test, and puts the save file back. */
public abstract class GameTest {
	private static String save;
	protected GameDriver game;

	@BeforeClass
	public static void keepSave() throws Exception { save = GameDriver.readSave(); }

	@AfterClass
	public static void restoreSave() throws Exception { GameDriver.writeSave(save); }

	@After
	public void stop() throws Exception {
		if (game != null)
			game.stop();
	}
}
