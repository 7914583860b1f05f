/*
 * played reaches through reflection into the SoundPlayer singleton's sound map and its clip array.
 * It treats a sound as heard once any clip has moved past frame 0. The tests check that a
 * gunship's shot plays its sound and that an unreadable WAV does not throw.
 */
package finalgame;

import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.sound.sampled.Clip;

import finalgame.utils.SoundPlayer;

import org.junit.Test;

/** Shots make their sound. */
public class SoundTest extends GameTest {
	private static boolean played(String reference) {
		Object sound = ((Map<?, ?>) GameDriver.get(SoundPlayer.getInstance(), "sounds")).get(reference);
		if (sound == null)
			return false;
		for (Clip clip : (Clip[]) GameDriver.get(sound, "soundClips"))
			if (clip != null && clip.getLongFramePosition() > 0)
				return true;
		return false;
	}

	@Test
	public void aShotPlaysItsSound() throws Exception {
		game = new GameDriver();
		game.startGame('3');
		// a gunship against a glider
		game.key('3');
		// The numpad key picks the right-hand player's unit. It is a glider, for the gunship to
		// shoot at.
		game.key(KeyEvent.VK_NUMPAD1, '1');
		// The wait is for just over the gunship's cost of 50.
		GameDriver.waitUntil(() -> game.human().getSpringPower() > 51, 8000);
		game.key(KeyEvent.VK_SPACE, ' ');
		game.key(KeyEvent.VK_ENTER, '\n');
		GameDriver.waitUntil(() -> played("sounds/smg.wav"), 15000);
		assertTrue(game.game.isShowing());
	}

	@Test
	public void aSoundThatCannotBeLoadedPlaysNothing() {
		// a WAV in a format Java cannot read
		SoundPlayer.getInstance().playSound("sounds/adpcm.wav");
		SoundPlayer.getInstance().stopMusic("sounds/adpcm.wav");
	}
}
