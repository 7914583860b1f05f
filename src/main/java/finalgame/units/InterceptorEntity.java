/*
 * Drives a short-lived fighter launched by a CarrierUnitEntity. move kills it once 8000 ms have
 * passed since creation, then defers to UnitEntity movement. pathfind flies it back toward its
 * carrier when the opponent has no units left. Otherwise it charges the nearest enemy unit within
 * 800 at 180 and turns away when closer than 70. die only clears the alive flag, which frees the
 * carrier's slot.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.projectileFrameworks.RapidFireGun;

import static java.lang.Math.hypot;

public class InterceptorEntity extends UnitEntity {

    /**
     * The launching carrier, read only for its position when flying home.
     */
    CarrierUnitEntity parent;
    private int detectRange=800;
    /**
     * Lifetime in milliseconds, measured from creationTime on every move call.
     */
    private static final long longevity = 8000;
    private long creationTime=0;

    public InterceptorEntity (CarrierUnitEntity parent, Player player, double newX, double newY, String playerID) {
        super(player,"sprites/interceptor" + playerID + ".png",newX,newY);
        this.parent=parent;
        health = 15;
        cost = 200;
        moveSpeed = -20;
        range = 70;
        finalDamage = 5;
        creationTime = System.currentTimeMillis();
        launchers.add(new RapidFireGun(this,player,90,750,3, 2));
    }

    private boolean noEnemiesLeft(Player otherPlayer){
        for(Entity entity:otherPlayer.getEntities()){
            // If otherPlayer contains a UnitEntity, there are enemies left.
            if (entity instanceof UnitEntity){
                return false;
            }
        }
        // If this point is reached, there are no UnitEntities left.
        return true;
    }

    public void move(long delta){
        if( (System.currentTimeMillis() - creationTime)>longevity){
            die();
        }
        super.move(delta);

    }

    public void pathfind(Player otherPlayer) {
        //nprox is the distance to the nearest enemy
        double nprox = Integer.MAX_VALUE;
        boolean enemyFound = false;
        // nlx and nly are the respective values for x and y of the position of the nearest enemy relative to the
        // current unit
        double nly = 0;
        double nlx=0;
        // Calculate the movement accordingly
        double angle;
        double newDX;
        double newDY;
        // Heads home at |moveSpeed|: 20 until an enemy has been chased, 180 afterwards, because
        // nothing resets moveSpeed.
        if(noEnemiesLeft(otherPlayer)){
            // Head back towards the carrier
            nlx = parent.getX() - x;
            nly = parent.getY() - y;
            // The angle comes from absolute offsets; the two lines below restore each component's
            // sign so the interceptor points straight at its carrier.
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            dy = newDY; dx = newDX;
            return;
        }
        // Selection ignores board sides; any enemy unit within 800 qualifies.
        for(Entity entity:otherPlayer.getEntities()){
            if(entity instanceof UnitEntity){
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                if (prox < nprox && prox<detectRange){
                    enemyFound = true;
                    nprox = prox;
                    nlx = lx;
                    nly = ly;
                }
            }
        }
        // With enemies left but none within 800, dx and dy keep their values from the previous
        // call.
        if(enemyFound) {
            moveSpeed = -180;
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            // Closer than 70 it flies straight away, and it charges again once farther, so it
            // oscillates around that distance.
            if(nprox<range) {newDY = -1 *newDY; newDX = newDX*-1;}
            dy = newDY; dx = newDX;
        }
    }

    public void die(){
        isAlive= false;
    }

}
