/*
 * Sets up a launcher that fires CannonShot projectiles through the shared aiming and timing in
 * ProjectileLauncher.tryToFire, using the range, interval and lead the caller supplies.
 */
package finalgame.projectileFrameworks;

import finalgame.Player;
import finalgame.units.BattlecruiserUnitEntity;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.InterceptorEntity;
import finalgame.units.UnitEntity;

public class Cannon extends ProjectileLauncher {

    public Cannon(UnitEntity parent, Player player, int shootRange, int firingInterval, int lead) {
        super(parent, player);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
        this.lead = lead;

        shotType = ShotType.CANNON;

        ref = "sprites/cannonshot.png";
    }

    @Override
    protected double preferentiality(UnitEntity enemyUnit) {
        // A zero return makes tryToFire skip interceptors. Other weights divide the enemy's
        // distance before it is stored as the nearest proximity.
        if (enemyUnit instanceof InterceptorEntity) {
            return 0;
        } else if (enemyUnit instanceof CarrierUnitEntity || enemyUnit instanceof BattlecruiserUnitEntity) {
            return 15;
        } else {
            return 0.9;
        }
    }
}
