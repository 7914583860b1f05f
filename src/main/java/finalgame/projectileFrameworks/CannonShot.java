/*
 * The heavy round a Cannon launches deals 200 damage and destroys interceptors outright.
 */
package finalgame.projectileFrameworks;

import finalgame.Entity;
import finalgame.Player;
import finalgame.units.InterceptorEntity;

public class CannonShot extends ShotEntity {

    public CannonShot(Player player, String reference, double newX, double newY) {
        super(player, reference, newX, newY);

        damage = 200;
    }

    public CannonShot(Player player, String reference, double newX, double newY, double newDX, double newDY) {
        super(player, reference, newX, newY, newDX, newDY);

        damage = 200;
        // Only this constructor, the one getShot calls, plays a firing sound.
        player.playSound("sounds/crossbow.wav");
    }

    @Override
    public void collidedWith(Entity otherEntity) {

        if (otherEntity instanceof InterceptorEntity) {
            ((InterceptorEntity) otherEntity).die();
        } else {
            // Other shots are ignored, while units get wasHit(200) and this shot becomes used.
            super.collidedWith(otherEntity);
        }

    }
}
