package finalgame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the game as main does, on a thread of its own, finds its canvas and sends it key events
 * on the event thread, as the keyboard would.
 */
class GameDriver {
	static final Path SAVE = Paths.get("data/save.SAV");

	final Game game;
	private final JFrame frame;

	GameDriver() throws Exception {
		Thread thread = new Thread(() -> {
			try {
				Game.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		thread.setDaemon(true);
		thread.start();
		waitUntil(() -> canvas() != null, 10000);
		game = canvas();
		frame = (JFrame) SwingUtilities.getWindowAncestor(game);
		// the constructor reads the save file last, just before its loop draws the first menu
		waitUntil(() -> ((List<?>) get("levels")).size() == 3, 10000);
		Thread.sleep(500);
	}

	private static Game canvas() {
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f instanceof JFrame)
				for (Component c : ((JFrame) f).getContentPane().getComponents())
					if (c instanceof Game)
						return (Game) c;
		return null;
	}

	JFrame frame() { return frame; }

	/** Ends the game's loop and closes its window. */
	void stop() throws Exception {
		set("gameRunning", false);
		Thread.sleep(200);
		frame.dispose();
	}

	void press(int code, char ch) throws Exception { send(KeyEvent.KEY_PRESSED, code, ch); }

	void release(int code, char ch) throws Exception { send(KeyEvent.KEY_RELEASED, code, ch); }

	/**
	 * Presses and releases a key, typing its character between the two, if it has one. The key
	 * stays down for a few frames, as a finger's would, since the game loop polls it.
	 */
	void key(int code, char ch) throws Exception {
		press(code, ch);
		if (ch != KeyEvent.CHAR_UNDEFINED)
			send(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch);
		Thread.sleep(60);
		release(code, ch);
		Thread.sleep(150);
	}

	void key(char ch) throws Exception { key(KeyEvent.getExtendedKeyCodeForChar(ch), ch); }

	/** Types the key that starts a game and waits until the loop has built the new players. */
	void startGame(char ch) throws Exception {
		Player before = computer();
		key(ch);
		waitUntil(() -> computer() != before, 5000);
		Thread.sleep(200);
	}

	/** Holds a key down for the given time. */
	void hold(int code, char ch, long millis) throws Exception {
		press(code, ch);
		Thread.sleep(millis);
		release(code, ch);
	}

	private void send(int id, int code, char ch) throws Exception {
		KeyEvent e = new KeyEvent(game, id, System.currentTimeMillis(), 0, code, ch);
		SwingUtilities.invokeAndWait(() -> {
			for (KeyListener l : game.getKeyListeners()) {
				if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e);
				else if (id == KeyEvent.KEY_RELEASED) l.keyReleased(e);
				else l.keyTyped(e);
			}
		});
	}

	Object get(String field) { return get(game, field); }

	void set(String field, Object value) throws Exception {
		Field f = Game.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(game, value);
	}

	static Object get(Object owner, String field) {
		try {
			Field f = owner.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Player human() { return (Player) get("human"); }

	Player computer() { return (Player) get("computer"); }

	Level level(int n) { return (Level) ((List<?>) get("levels")).get(n - 1); }

	int state() { return (Integer) get("currentState"); }

	static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out after " + millis + " ms");
			Thread.sleep(50);
		}
	}

	static String readSave() throws Exception {
		return Files.exists(SAVE) ? new String(Files.readAllBytes(SAVE)) : null;
	}

	/** Puts the save file back as a test found it. */
	static void writeSave(String content) throws Exception {
		if (content == null)
			Files.deleteIfExists(SAVE);
		else
			Files.write(SAVE, content.getBytes());
	}
}
