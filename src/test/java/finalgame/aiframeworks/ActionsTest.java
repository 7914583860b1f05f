/*
 * Checks that each AI picks the expected action for a board seeded with units and stored power,
 * and that the picked action builds the expected unit or none. Each test fills the two players'
 * entity lists and power, runs one decision through pick, then queries the chosen action's
 * makeUnit, evaluate or pathfind. JUnit makes a new instance per test, so me and him start empty
 * each time.
 */
package finalgame.aiframeworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import finalgame.Player;
import finalgame.aiframeworks.actions.Action;
import finalgame.aiframeworks.actions.AdvancedCarrierAction;
import finalgame.aiframeworks.actions.CarrierAction;
import finalgame.aiframeworks.actions.DefenderAction;
import finalgame.aiframeworks.actions.GliderAction;
import finalgame.aiframeworks.actions.GunshipsAction;
import finalgame.aiframeworks.actions.InterceptorAction;
import finalgame.aiframeworks.actions.NothingAction;
import finalgame.aiframeworks.actions.SaveUpAction;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

import org.junit.Test;

/**
 * Which action each AI picks in the situation the action is for, and which unit it builds. The
 * computer is on the right, as in the game.
 */
public class ActionsTest {
	/**
	 * me is the player whose AI is tested and him is its opponent.
	 */
	private Player me = new Player(null, false, false);
	private Player him = new Player(null, true, true);

	/**
	 * Every unit sits at y 400, so only x differs: 300 lies on him's side and 700 is past the
	 * middle.
	 */
	private void add(Player owner, UnitCreationOptions type, int x) {
		owner.getEntities().add(UnitEntity.getUnit(type, owner, x, 400));
	}

	/**
	 * Multiplying by 100 turns power into spring time at 10 a second, so power(me, 11) rewinds
	 * 1100.
	 */
	private static void power(Player player, double amount) {
		// spring power winds at 10 a second
		player.rewind((long) (amount * 100));
	}

	/**
	 * The returned action stays live, so later evaluate calls on it read the board as changed
	 * after the pick.
	 */
	private static Action pick(Intelligence ai) {
		ai.determineMove();
		return ai.currentAction;
	}

	@Test
	public void nothingIsTheFallbackAndBuildsNothing() {
		Intelligence ai = new DefaultIntelligence(null, me, him);
		// a defender in the way of gliders and nothing for the others to answer
		add(him, UnitCreationOptions.UNIT_FOUR, 300);
		add(me, UnitCreationOptions.UNIT_THREE, 1000);
		power(me, 100);
		Action action = pick(ai);
		assertTrue(action instanceof NothingAction);
		// The fallback builds nothing and scores zero for pathfind.
		assertNull(action.makeUnit(0));
		assertEquals(0.0, action.pathfind(), 0);
	}

	@Test
	public void glidersGoWhileTheWayIsOpen() {
		Action glider = pick(new DefaultIntelligence(null, me, him));
		assertTrue(glider instanceof GliderAction);
		// makeUnit returns null until enough power is stored, and 11 power is enough for UNIT_ONE.
		assertNull(glider.makeUnit(0));
		power(me, 11);
		assertEquals(UnitCreationOptions.UNIT_ONE, glider.makeUnit(0));
		// an enemy interceptor waits for gliders
		add(him, UnitCreationOptions.UNIT_TWO, 300);
		// Re-evaluating the same action after one enemy interceptor appears drops its score to
		// zero.
		assertEquals(0.0, glider.evaluate(), 0);
	}

	@Test
	public void interceptorsAnswerEnemyFighters() {
		add(him, UnitCreationOptions.UNIT_THREE, 300);
		add(him, UnitCreationOptions.UNIT_THREE, 300);
		power(me, 50);
		Action interceptor = pick(new DefaultIntelligence(null, me, him));
		assertTrue(interceptor instanceof InterceptorAction);
		assertEquals(UnitCreationOptions.UNIT_TWO, interceptor.makeUnit(0));
		add(me, UnitCreationOptions.UNIT_TWO, 900);
		add(me, UnitCreationOptions.UNIT_TWO, 900);
		// Two own interceptors against the two enemy fighters leave nothing to answer.
		assertEquals(0.0, interceptor.evaluate(), 0);
	}

	@Test
	public void gunshipsAnswerEnemyDefenders() {
		add(him, UnitCreationOptions.UNIT_FOUR, 300);
		power(me, 40);
		Action gunships = pick(new DefaultIntelligence(null, me, him));
		assertTrue(gunships instanceof GunshipsAction);
		// 40 power is enough to choose gunships but not to build, while 51 builds UNIT_THREE.
		assertNull(gunships.makeUnit(0));
		power(me, 11);
		assertEquals(UnitCreationOptions.UNIT_THREE, gunships.makeUnit(0));
	}

	@Test
	public void defendersAnswerThreatsOnThisSide() {
		add(him, UnitCreationOptions.UNIT_ONE, 300);
		Intelligence ai = new DefaultIntelligence(null, me, him);
		// At x 300 the glider does not make the defender the pick.
		assertTrue(!(pick(ai) instanceof DefenderAction));
		// the same glider past the middle is an immediate threat
		him.getEntities().clear();
		add(him, UnitCreationOptions.UNIT_ONE, 700);
		Action defender = pick(ai);
		assertTrue(defender instanceof DefenderAction);
		power(me, 61);
		assertEquals(UnitCreationOptions.UNIT_FOUR, defender.makeUnit(0));
		add(me, UnitCreationOptions.UNIT_FOUR, 900);
		assertEquals(0.0, defender.evaluate(), 0);
	}

	@Test
	public void skynetSavesUpForTheCarrier() {
		add(him, UnitCreationOptions.UNIT_SEVEN, 100);
		power(me, 100);
		Intelligence ai = new SkynetIntelligence(null, me, him);
		Action saveUp = pick(ai);
		assertTrue(saveUp instanceof SaveUpAction);
		assertNull(saveUp.makeUnit(0));
		power(me, 90);
		// At 190 stored power a fresh Skynet picks the advanced carrier, and at 210 the old
		// save-up action scores zero.
		assertTrue(pick(new SkynetIntelligence(null, me, him)) instanceof AdvancedCarrierAction);
		power(me, 20);
		assertEquals(0.0, saveUp.evaluate(), 0);
	}

	@Test
	public void theCarrierStillAnswersAnEnemyStoringPower() {
		assertTrue(pick(new AdvancedIntelligence(null, me, him)) instanceof GliderAction);
		power(him, 95);
		// A fresh AI with no enemy power picks gliders, and once him stores 95 it picks the
		// carrier.
		assertTrue(pick(new AdvancedIntelligence(null, me, him)) instanceof CarrierAction);
	}
}
