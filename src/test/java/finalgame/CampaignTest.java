/*
 * Drives the real game in single-player mode through GameDriver. play reaches a running level
 * through the selection menu. The tests check that the computer builds and steers by itself, that
 * a player who builds nothing loses, that a win saves and unlocks the next level, that pause
 * freezes spring power, and that Escape ends the process. GameTest puts the save file back
 * afterwards.
 */
package finalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import finalgame.units.FirstUnitEntity;
import finalgame.units.ThirdUnitEntity;

import org.junit.Test;

/** The campaign's levels, played against the computer. */
public class CampaignTest extends GameTest {
	/**
	 * Key 2 opens level selection and the level's own key starts it. State 2 is the running game.
	 */
	private void play(char level) throws Exception {
		game.key('2');
		game.startGame(level);
		assertEquals(2, game.state());
		assertEquals(false, game.get("TwoPlayerMode"));
	}

	/**
	 * The scan runs over a copy because the game's own thread keeps adding and removing entities
	 * meanwhile.
	 */
	private static boolean has(Player player, Class<?> type) {
		for (Entity entity : new ArrayList<>(player.getEntities()))
			if (type.isInstance(entity))
				return true;
		return false;
	}

	@Test
	public void theComputerBuildsAndSteersOnItsOwn() throws Exception {
		game = new GameDriver();
		play('1');
		Player computer = game.computer();
		// an empty field is open to gliders
		GameDriver.waitUntil(() -> has(computer, FirstUnitEntity.class), 3000);
		// The human ship moves up first, so the gliders launched from it fly high. The wait for
		// power over 20 leaves room for two gliders at over 10 each.
		game.hold(KeyEvent.VK_W, 'w', 500);
		game.key('1');
		GameDriver.waitUntil(() -> game.human().getSpringPower() > 20, 3000);
		game.hold(KeyEvent.VK_SPACE, ' ', 1500);
		// two gliders close the way to the computer's gliders and are targets for gunships,
		// which the computer lines up with
		GameDriver.waitUntil(() -> has(computer, ThirdUnitEntity.class), 10000);
		// The computer's gunship action steers toward the gliders, which pulls its ship up the
		// screen.
		assertTrue(computer.getShip().getY() < 400);
	}

	@Test
	public void aPlayerWhoBuildsNothingLoses() throws Exception {
		// A known save is written first, so the check at the end can prove that losing saves
		// nothing new.
		GameDriver.writeSave("1");
		game = new GameDriver();
		play('1');
		Player computer = game.computer();
		// The human builds nothing, so the computer's units wear the health down. Both waits are
		// long because this depends on units crossing the field.
		GameDriver.waitUntil(() -> computer.getOpponentHealth() < 500, 40000);
		GameDriver.waitUntil(() -> (Boolean) game.get("waitingForKeyPress"), 40000);
		assertEquals("Alas, your valiant effort has been in vain. Try again?", game.get("message"));
		assertTrue(computer.getOpponentHealth() < 1);
		assertEquals("1", GameDriver.readSave());
	}

	@Test
	public void winningUnlocksAndSavesTheNextLevel() throws Exception {
		GameDriver.writeSave("1");
		game = new GameDriver();
		play('1');
		// what the human's units do on reaching the far side
		game.human().hurtOpponent(500);
		assertEquals("Huzzah! Scotland is safe!", game.get("message"));
		// The save's last line names the highest unlocked level.
		assertTrue(GameDriver.readSave().endsWith("2"));
		// the first key is taken by the message
		game.key('q');
		game.key('q');
		assertEquals(0, game.state());
		game.key('2');
		GameDriver.waitUntil(() -> game.level(2).isUnlocked(), 2000);
		// A second driver reads the save from disk, which proves the unlock was written.
		game.stop();

		game = new GameDriver();
		assertEquals(2, game.get("levelsUnlocked"));
		play('2');
		assertEquals(2, game.get("level"));
		game.human().hurtOpponent(500);
		assertEquals("Huzzah! Southeast Asia is free!", game.get("message"));
		assertTrue(GameDriver.readSave().endsWith("3"));
	}

	@Test
	public void pauseResumeAndBackToTheMenu() throws Exception {
		game = new GameDriver();
		play('1');
		Player human = game.human();
		game.key('p');
		assertTrue((Boolean) game.get("waitingForKeyPress"));
		double power = human.getSpringPower();
		Thread.sleep(300);
		assertEquals(power, human.getSpringPower(), 0);
		game.key('x');
		assertFalse((Boolean) game.get("waitingForKeyPress"));
		GameDriver.waitUntil(() -> human.getSpringPower() > power, 1000);
		game.key('q');
		assertEquals(0, game.state());
	}

	@Test
	public void escapeEndsTheProgram() throws Exception {
		// The test runs in a child JVM with the same classpath because exiting would end the test
		// runner too. Exit 0 means the game quit by itself. Exit 1 means the child's own timeout
		// ran out.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), EscapeFromAGame.class.getName()).inheritIO().start();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	/** Presses Escape in a running game; exits with 1 if the program is still there after. */
	public static class EscapeFromAGame {
		public static void main(String[] args) throws Exception {
			GameDriver game = new GameDriver();
			game.key('2');
			game.startGame('1');
			game.key(KeyEvent.VK_ESCAPE, (char) KeyEvent.VK_ESCAPE);
			Thread.sleep(5000);
			System.exit(1);
		}
	}
}
