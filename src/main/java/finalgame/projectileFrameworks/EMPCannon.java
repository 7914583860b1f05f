/*
 * Sets up a launcher that fires EMPShot projectiles, aimed and timed by the shared
 * ProjectileLauncher.tryToFire with range, interval and lead supplied by the caller.
 */
package finalgame.projectileFrameworks;

import finalgame.Player;
import finalgame.units.BattlecruiserUnitEntity;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.InterceptorEntity;
import finalgame.units.UnitEntity;

public class EMPCannon extends ProjectileLauncher {

    public EMPCannon(UnitEntity parent, Player player, int shootRange, int firingInterval, int lead) {
        super(parent, player);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
        this.lead = lead;

        shotType = ShotType.EMP;

        ref = "sprites/shots/emp/emp_round.png";
    }

    @Override
    protected double preferentiality(UnitEntity enemyUnit) {
        // Interceptors score zero, so tryToFire never shoots at them. Carriers and battlecruisers
        // get 10 and other units 1.1; these values divide the enemy's distance stored as the
        // nearest proximity.
        if (enemyUnit instanceof InterceptorEntity) {
            return 0;
        } else if (enemyUnit instanceof CarrierUnitEntity || enemyUnit instanceof BattlecruiserUnitEntity) {
            return 10;
        } else {
            return 1.1;
        }
    }
}
