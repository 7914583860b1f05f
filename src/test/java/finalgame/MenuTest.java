/*
 * Checks the menu screens through key presses and the currentState value read by reflection. Level
 * selection reflects the save file, C unlocks levels without saving, and only a numeric last line
 * of the save sets how many levels are open.
 */
package finalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;

import org.junit.Test;

/** The game starts on its welcome menu, and the menu screens work. */
public class MenuTest extends GameTest {
	/**
	 * These are the values of currentState for each screen.
	 */
	private static final int WELCOME = 0, INSTRUCTIONS = 1, RUNNING = 2, SELECTION = 3;

	@Test
	public void startsOnTheWelcomeMenuWithTheCustomCursor() throws Exception {
		game = new GameDriver();
		assertTrue(game.frame().isShowing());
		assertEquals(1200, game.game.getWidth());
		assertEquals(1000, game.game.getHeight());
		assertEquals(WELCOME, game.state());
		assertEquals(Cursor.CUSTOM_CURSOR, game.game.getCursor().getType());
	}

	@Test
	public void instructionsShowAndAnyKeyGoesBack() throws Exception {
		game = new GameDriver();
		game.key('1');
		assertEquals(INSTRUCTIONS, game.state());
		game.key('x');
		assertEquals(WELCOME, game.state());
	}

	@Test
	public void levelSelectionShowsWhatIsUnlocked() throws Exception {
		GameDriver.writeSave("1");
		game = new GameDriver();
		game.key('2');
		assertEquals(SELECTION, game.state());
		assertEquals("Defense Of Scotland", game.level(1).getName());
		assertTrue(game.level(1).isUnlocked());
		assertFalse(game.level(2).isUnlocked());
		assertFalse(game.level(3).isUnlocked());
		game.key('q');
		assertEquals(WELCOME, game.state());

		// a locked level starts the level chosen before
		game.key('2');
		// Level 3 is locked, so key 3 starts level 1, the one chosen before.
		game.key('3');
		assertEquals(RUNNING, game.state());
		assertEquals(1, game.get("level"));
		game.key('q');
		assertEquals(WELCOME, game.state());

		// C unlocks one more level each time, up to the last, and saves nothing
		game.key('c');
		game.key('2');
		// The unlock is polled for instead of read at once, as in the campaign test after a win.
		GameDriver.waitUntil(() -> game.level(2).isUnlocked(), 2000);
		assertFalse(game.level(3).isUnlocked());
		game.key('q');
		game.key('c');
		game.key('c');
		assertEquals(3, game.get("levelsUnlocked"));
		game.key('2');
		GameDriver.waitUntil(() -> game.level(3).isUnlocked(), 2000);
		// The save still holds only level 1, so C changed nothing on disk.
		assertEquals("1", GameDriver.readSave());
	}

	@Test
	public void theSaveFilesLastLineSetsTheLevelsUnlocked() throws Exception {
		// Each save is paired with its expected count by index: no file, or a last line that is
		// not a number, leaves one level open.
		String[] saves = {"1\n2", "1\n2\n3", null, "1\nthree"};
		int[] unlocked = {2, 3, 1, 1};
		for (int i = 0; i < saves.length; i++) {
			GameDriver.writeSave(saves[i]);
			game = new GameDriver();
			assertEquals(unlocked[i], game.get("levelsUnlocked"));
			// Clearing the field keeps the @After step from stopping this driver a second time.
			game.stop();
			game = null;
		}
	}
}
