package finalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import finalgame.projectileFrameworks.CannonShot;
import finalgame.projectileFrameworks.EMPShot;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

import org.junit.Test;

/** How units aim and escort, on players of their own beside the game. */
public class UnitsTest extends GameTest {
	private static UnitEntity add(Player owner, UnitCreationOptions type, int x, int y) {
		UnitEntity unit = UnitEntity.getUnit(type, owner, x, y);
		owner.getEntities().add(unit);
		return unit;
	}

	@Test
	public void aBattlecruiserLeadsItsTargetBy30() throws Exception {
		// the game stays at its menu, so the shots it is handed are not in play
		game = new GameDriver();
		Player left = new Player(game.game, true, true), right = new Player(game.game, true, false);
		UnitEntity cruiser = add(left, UnitCreationOptions.UNIT_EIGHT, 500, 400);
		UnitEntity glider = add(right, UnitCreationOptions.UNIT_ONE, 500, 300);
		left.haveUnitsFireOn(right);
		// its cannon and EMP cannon aim 30 px ahead of the glider, which comes from the right
		double lx = glider.getX() - cruiser.getX() - 30, ly = glider.getY() - cruiser.getY();
		int shots = 0;
		for (Entity entity : left.getEntities())
			if (entity instanceof CannonShot || entity instanceof EMPShot) {
				shots++;
				assertEquals(300 * lx / Math.hypot(lx, ly), entity.getHorizontalMovement(), 0.01);
				assertEquals(300 * ly / Math.hypot(lx, ly), entity.getVerticalMovement(), 0.01);
			}
		assertEquals(2, shots);
	}

	@Test
	public void anEscortThatSwitchesToANearerFriendFreesTheOldOne() {
		Player left = new Player(null, true, true), right = new Player(null, false, false);
		UnitEntity shooter = add(left, UnitCreationOptions.UNIT_FIVE, 500, 400);
		UnitEntity rammer = add(left, UnitCreationOptions.UNIT_SIX, 500, 400);
		UnitEntity far = add(left, UnitCreationOptions.UNIT_ONE, 600, 400);
		shooter.pathfind(right);
		rammer.pathfind(right);
		assertSame(shooter, far.GEscort);
		assertSame(rammer, far.KEscort);

		UnitEntity near = add(left, UnitCreationOptions.UNIT_ONE, 520, 400);
		shooter.pathfind(right);
		rammer.pathfind(right);
		assertSame(shooter, near.GEscort);
		assertSame(rammer, near.KEscort);
		assertNull(far.GEscort);
		assertNull(far.KEscort);
	}
}
