package finalgame.projectileFrameworks;

import finalgame.Player;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.InterceptorEntity;
import finalgame.units.UnitEntity;

/**
 * Represents a general rapid-fire gun.
 */

public class RapidFireGun extends ProjectileLauncher {

    // Modifies the amount by which each projectile fired
    // from this weapon leads the unit it's aiming at.
    // Higher variance values lead to a wider spread
    // of shots from this weapon.
    // Variance = 0 means no variation in shot direction.
    private int variance = 0;

    /**
     * Without lead or shotDamage arguments, the base defaults of 20 and 5 apply.
     */
    public RapidFireGun(UnitEntity parent, Player player, int shootRange, int firingInterval) {
        super(parent, player);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
    }

    public RapidFireGun(UnitEntity parent, Player player, int shootRange, int firingInterval, int lead) {
        super(parent, player);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
        this.lead = lead;
    }

    public RapidFireGun(UnitEntity parent, Player player, int shootRange, int firingInterval, int lead, int shotDamage) {
        super(parent, player, shotDamage);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
        this.lead = lead;
    }

    public RapidFireGun(UnitEntity parent, Player player, int shootRange, int firingInterval, int lead, int shotDamage, int variance) {
        super(parent, player, shotDamage);

        this.shootRange = shootRange;
        this.firingInterval = firingInterval;
        this.lead = lead;
        this.variance = variance;
    }

    @Override
    public void tryToFire(UnitEntity enemyUnit) {
        // variance flips sign on every call and is added to lead, so lead alternates. With lead 20
        // and variance 5, calls use 15, 20, 15, 20. The change happens even when no shot is fired.
        variance *= -1;
        lead += variance;
        super.tryToFire(enemyUnit);
    }

    @Override
    public double preferentiality(UnitEntity enemyUnit) {
        if (enemyUnit instanceof InterceptorEntity) {
            return 0.7;
        } else if (enemyUnit instanceof CarrierUnitEntity ) {
            return 1.3;
        }

        return 1.0;
    }
}
