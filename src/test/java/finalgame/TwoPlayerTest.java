/*
 * Each test starts a fresh two-player game with key 3. W, S, Space and digits drive the left ship,
 * and arrows, Enter and numpad keys drive the right one. count scans a copy of a player's
 * entities, removed reads the private list of entities waiting for disposal, and steer waits for
 * real movement instead of a fixed time.
 */
package finalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import finalgame.projectileFrameworks.ShotEntity;
import finalgame.units.FirstUnitEntity;
import finalgame.units.SecondUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.SpriteStore;
import finalgame.utils.UnitCreationOptions;

import org.junit.Before;
import org.junit.Test;

/** Key 3 starts a game in which the keys drive both ships. */
public class TwoPlayerTest extends GameTest {
	private static final char NONE = KeyEvent.CHAR_UNDEFINED;

	@Before
	public void start() throws Exception {
		game = new GameDriver();
		game.startGame('3');
		assertEquals(2, game.state());
	}

	private static int count(Player player, Class<?> type) {
		int n = 0;
		for (Entity entity : new ArrayList<>(player.getEntities()))
			if (type.isInstance(entity))
				n++;
		return n;
	}

	private static List<?> removed(Player player) { return (List<?>) GameDriver.get(player, "removeEntities"); }

	/** Holds a key until the ship has moved the given way, however slow the frames come. */
	private void steer(ShipEntity ship, int code, char ch, int direction) throws Exception {
		int y = ship.getY();
		game.press(code, ch);
		// Screen y grows downward, so direction -1 means up. The product is positive only when the
		// ship has moved more than 10 px that way.
		GameDriver.waitUntil(() -> (ship.getY() - y) * direction > 10, 3000);
		game.release(code, ch);
	}

	@Test
	public void bothShipsMoveBuildAndFight() throws Exception {
		Player left = game.human(), right = game.computer();
		steer(left.getShip(), KeyEvent.VK_W, 'w', -1);
		steer(left.getShip(), KeyEvent.VK_S, 's', 1);
		// Arrow keys type no character, so key and press skip the typed event for NONE.
		steer(right.getShip(), KeyEvent.VK_DOWN, NONE, 1);
		steer(right.getShip(), KeyEvent.VK_UP, NONE, -1);

		// a battlecruiser costs 190, more than is stored
		game.key('8');
		game.key(KeyEvent.VK_NUMPAD8, '8');
		assertEquals(UnitCreationOptions.UNIT_EIGHT, game.get("creationOption"));
		assertEquals(UnitCreationOptions.UNIT_EIGHT, game.get("creationOption2"));
		game.key(KeyEvent.VK_SPACE, ' ');
		game.key(KeyEvent.VK_ENTER, '\n');
		// Neither player can afford it, so no unit appears on either side.
		assertEquals(0, count(left, UnitEntity.class) + count(right, UnitEntity.class));

		// a gunship against an interceptor
		game.key('3');
		game.key(KeyEvent.VK_NUMPAD2, '2');
		GameDriver.waitUntil(() -> left.getSpringPower() > 51, 8000);
		game.key(KeyEvent.VK_SPACE, ' ');
		game.key(KeyEvent.VK_ENTER, '\n');
		assertEquals(1, count(left, ThirdUnitEntity.class));
		assertEquals(1, count(right, SecondUnitEntity.class));
		assertTrue(left.getSpringPower() < 10);
		// The gunship is the only unit on the left, so it is taken as the first entity.
		UnitEntity gunship = (UnitEntity) left.getEntities().get(0);
		int x = gunship.getX();
		// The left player's units move toward higher x.
		GameDriver.waitUntil(() -> gunship.getX() > x + 20, 2000);
		GameDriver.waitUntil(() -> count(left, ShotEntity.class) > 0, 15000);
		// one of them is shot down or both crash
		GameDriver.waitUntil(() -> count(left, UnitEntity.class) + count(right, UnitEntity.class) < 2, 15000);
		// the dead are not kept once they are disposed of
		GameDriver.waitUntil(() -> removed(left).isEmpty() && removed(right).isEmpty(), 1000);
	}

	@Test
	public void aHeldKeyBuildsOncePerCooldown() throws Exception {
		Player left = game.human();
		GameDriver.waitUntil(() -> left.getSpringPower() > 40, 6000);
		game.key('1');
		// gliders cool down for 1.2 s
		game.hold(KeyEvent.VK_SPACE, ' ', 2000);
		assertEquals(2, count(left, FirstUnitEntity.class));
	}

	@Test
	public void theHealthAndSpringGearsTurn() throws Exception {
		Image first = SpriteStore.get().getNormalImage("menugraphics/gear/f1.png");
		// SpriteStore hands back the same cached Image for f1 and the same animated sprite for the
		// prefix. The image reference changes only when the animation moves past its first frame.
		GameDriver.waitUntil(() -> SpriteStore.get().getSprite("menugraphics/gear/f", 6, 200).getImage() != first, 2000);
	}
}
