/*
 * Hands each tryToFire call to the next of several RapidFireGuns, each firing on its own timer.
 */
package finalgame.projectileFrameworks;

import finalgame.Player;
import finalgame.units.UnitEntity;

/**
 * Fires a battery of rapid-fire guns, in sequence.
 */

public class GunBattery extends ProjectileLauncher {

    private RapidFireGun[] allWeapons;

    private int currentGun = 0;

    public GunBattery(UnitEntity parent, Player player, int numGuns, int shootRange, int firingInterval, int lead, int shotDamage) {
        super(parent, player);

        allWeapons = new RapidFireGun[numGuns];

        // Gun i gets lead*i, so a lead of 10 with three guns aims 10, 20 and 30 ahead.
        for (int i = 1; i <= allWeapons.length; i++) {
            allWeapons[i-1] = new RapidFireGun(parent, player, shootRange, firingInterval, lead*i, shotDamage);
        }
    }

    @Override
    public void tryToFire(UnitEntity enemyUnit) {
        // With three guns, calls go to 0, 1, 2, 0; with zero guns the indexing fails.
        if (currentGun > allWeapons.length - 1) {
            currentGun = 0;
        }

        allWeapons[currentGun].tryToFire(enemyUnit);
        currentGun++;
    }


}
