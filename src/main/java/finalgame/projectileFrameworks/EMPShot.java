/*
 * Acts as a freezing field: it flies until it touches a unit, then stops and freezes the units
 * touching it for 3000 ms. It then stays inert until 4500 ms have passed, when it is marked used.
 */
package finalgame.projectileFrameworks;

import finalgame.Entity;
import finalgame.Player;
import finalgame.units.UnitEntity;

public class EMPShot extends ShotEntity {

    /**
     * Zero means the shot was never activated; after activation this holds the wall-clock start of
     * the field.
     */
    private long activationTime = 0;
    private boolean potent = false;

    public EMPShot(Player player, String reference, double newX, double newY) {
        super(player, reference, newX, newY);
    }

    public EMPShot(Player player, String reference, double newX, double newY, double newDX, double newDY) {
        super(player, reference, newX, newY, newDX, newDY);

        damage = 1;

        reduceMotion(1);
    }

    @Override
    public void collidedWith(Entity otherEntity) {

        if (otherEntity instanceof UnitEntity) {
            if (potent) {
                ((UnitEntity) otherEntity).wasFrozen();
            } else if (!potent && activationTime <= 0) {
                activate();
            }
        }

    }

    private void activate() {

        potent = true;
        dx = 0;
        dy = 0;
        activationTime = System.currentTimeMillis();

        setSprite("sprites/shots/emp/emp", 5, 20, 20, 100);

    }

    @Override
    public void move(long delta) {

        if (activationTime != 0) {
            if (System.currentTimeMillis() - activationTime > 3000) {
                potent = false;
            }

            if (System.currentTimeMillis() - activationTime > 4500) {
                setUsed(true);
            }
        }

        super.move(delta);
    }
}
