/*
 * Runs a guard that claims the nearest trackable friendly unit whose KEscort is free, then watches
 * for enemy units within 150 of that friend. A threatening enemy draws the guard straight at it at
 * 150. With no threat the guard follows a point 30 from the friend and matches the friend's speed
 * within 50. With no friend it drifts at 25 and turns back past x 600. The claim is released at
 * the start of each pathfind and in die.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;

import static java.lang.Math.abs;
import static java.lang.Math.sqrt;

public class SixthUnitEntity extends UnitEntity {
    /**
     * Kept between calls so the old KEscort claim can be released before rescanning and in die.
     */
    private UnitEntity friendUnit = null;
    public SixthUnitEntity(Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/6/f"+playerID,newX,newY,4,200);
        cooldown = 1000;
        health = 35;
        cost = 20;
        range = 150;
        moveSpeed = -150;
        trackable = false;
        finalDamage = 100;
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean friendlyFound = false;
        boolean enemyFound = false;
        double nlx = 0;
        double nly = 0;
        double enlx = 0;
        double enly = 0;
        double newDX = 0;
        double newDY = 0;
        double angle;
        double nprox = 10000000;
        double enprox = 10000000;
        // Releases the last friend's claim, so it stays free for others if a nearer friend is chosen.
        if(friendUnit!=null && friendUnit.KEscort==this){friendUnit.KEscort = null;}
        for(Entity entity:player.getEntities()){
            if(entity instanceof UnitEntity){
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                // Plain Euclidean distance; taking abs before squaring does not change it.
                double absquared = abs(lx) * abs(lx) + abs(ly) * abs(ly);
                double prox = sqrt(absquared);
                boolean unescorted = false;
                if(((UnitEntity) entity).KEscort==null || ((UnitEntity) entity).KEscort==this){unescorted = true;}
                if (prox < nprox && ((UnitEntity) entity).isTrackable() && unescorted){
                    friendlyFound = true;
                    nprox = prox;
                    nlx = lx;
                    nly = ly;
                    friendUnit = (UnitEntity) entity;
                }
            }
        }
        if (friendlyFound){
            friendUnit.KEscort = this;
        }
        for(Entity entity:otherPlayer.getEntities()){
            // Enemies are scanned only when a friend was found, so a friendless guard never
            // chases.
            if(entity instanceof UnitEntity && friendlyFound){
                boolean isThreatening = false;
                // Distance is measured from the friend, so only enemies within 150 of the escorted
                // unit are considered.
                double lx = entity.getX() - friendUnit.getX();
                double ly = entity.getY() - friendUnit.getY();
                double absquared = abs(lx) * abs(lx) + abs(ly) * abs(ly);
                double prox = sqrt(absquared);
                // SecondUnitEntity and FourthUnitEntity count as threats anywhere; other units
                // only when lx times direction is negative, on the side the units move toward.
                if(entity instanceof SecondUnitEntity || entity instanceof FourthUnitEntity || lx*player.getTravelDirection()<0){isThreatening = true;}
                if (prox < enprox && prox<range && isThreatening){
                    enemyFound = true;
                    enprox = prox;
                    // Selection uses the friend's distance, but steering uses the offset from the
                    // guard, so it flies at the enemy itself.
                    enlx = entity.getX() - x;
                    enly = entity.getY() - y;
                }
            }
        }
        // Reset every call so a speed copied from the friend does not carry into the chase.
        moveSpeed = -150;
        if(enemyFound) {
            angle = Math.atan(Math.abs(enly)/ Math.abs(enlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((enlx>0 && newDX<0) || (enlx<0 && newDX>0))newDX = newDX*-1;
            if((enly>0 && newDY<0) || (enly<0 && newDY>0))newDY = newDY*-1;
            dy = newDY; dx = newDX;
        }
        else if (friendlyFound){
            // The follow point is the friend shifted 30 along the direction sign; example:
            // direction 1 and lx 20 gives nlx 50.
            nlx += 30* player.getTravelDirection();
            // nprox is the distance to the friend itself, not to the shifted point; inside 50 the
            // guard copies the friend's speed.
            if(nprox<50) {
                moveSpeed = friendUnit.getMoveSpeed();
            }
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            dy = newDY; dx = newDX;
        }
        else {
            moveSpeed = -25;
            dx = moveSpeed * player.getTravelDirection();
            // 375/0.625 is 600; past that x the drift reverses, so a friendless guard hovers near
            // that line.
            if((player.isHuman() && x > 375/0.625) || (!player.isHuman() && x < 375/.625) ){dx = dx*-1;}
            dy = 0;
        }
    }


    @Override
    public void die(){
        isAlive = false;
        if (friendUnit!=null){
            friendUnit.KEscort = null;
        }
    }


    /**
     * Drops the friend reference, so the next pathfind skips the release step and claims afresh.
     */
    public void stopTracking(){
        friendUnit=null;
    }

}
