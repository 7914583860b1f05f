/*
 * Steers a unit that, on each pathfind call, finds the nearest enemy unit ahead of it inside a box
 * and veers vertically away at reduced forward speed. The constructor replaces inherited stats and
 * adds one gun battery.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.projectileFrameworks.GunBattery;

public class ThirdUnitEntity extends UnitEntity {
	double ydRange = 75, xdRange = 250;
	int shotCount = 0;
	
	public ThirdUnitEntity(Player player, double newX, double newY, String playerID) {
		super(player, "sprites/units/3/f"+playerID, newX, newY, 1, 1000);
		cooldown = 1200;
		firingInterval = 1100;
		cost = 50;
		health = 35;
		finalDamage = 50;
		shootRange = 250;
		playerDamage = 50;
		launchers.add(new GunBattery(this, player, 2, 500, 1600, 10, 4));
	}

	@Override
	public void pathfind(Player otherPlayer) {
		boolean enemyFound = false;
		double nly = 0;
		double nprox = 10000000;
		for (Entity entity : otherPlayer.getEntities()) {
			if (entity instanceof UnitEntity) {
				// an interceptor among the enemies leaves the current course unchanged
				if (entity instanceof InterceptorEntity) {
					return;
				}
				boolean isinrange = false;
				double lx = (entity.getX()- x);
				double ly = (entity.getY() - y);
				double absquared = Math.abs(lx)*Math.abs(lx)+Math.abs(ly)*Math.abs(ly);
				double prox = Math.sqrt(absquared);
				// An enemy counts only on the side the unit moves toward, since dx is the negated
				// travel direction, and within 250 by 75.
				if(lx*player.getTravelDirection()<0 && Math.abs(lx)<xdRange && Math.abs(ly)<ydRange)
					isinrange = true;
				if(prox < nprox && isinrange) {
					enemyFound = true;
					nprox = prox;
					nly = ly;
				}
			}
		}
		if(enemyFound) {
			// An enemy above sends the unit down and vice versa; ly of exactly 0 steers up.
			if (nly < 0) {
				dy = 30;
				dx = -40*player.getTravelDirection();
			} else {
				dy = -30;
				dx = -40*player.getTravelDirection();
			}
		} else {
			dy = 0;
			dx = -50*player.getTravelDirection();
		}
	}

}
