/*
 * Drives an escort that claims the nearest trackable friendly unit whose GEscort is free and flies
 * to a point 50 from it at speed 150. It slows to the friend's speed once close. Each call first
 * releases the previous claim and then chooses again, so the escort can switch to a nearer friend.
 * With no friend it drifts at 25 and turns back past x 600. die frees the claim.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.projectileFrameworks.RapidFireGun;

import static java.lang.Math.hypot;

public class FifthUnitEntity extends UnitEntity {
    /**
     * Kept between calls so pathfind can release the old claim before rescanning and die can free
     * it.
     */
    private UnitEntity friendUnit = null;
    public FifthUnitEntity(Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/5/f"+playerID,newX,newY,3,200);
        cooldown = 1000;
        health = 50;
        cost = 50;
        range = 200;
        moveSpeed = -150;
        trackable = false;
        finalDamage = health;
        launchers.add(new RapidFireGun(this, player,200,300,10));
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean friendlyFound = false;
        double nlx = 0;
        double nly = 0;
        double nprox = 10000000;
        // Releases the last friend's claim, so it stays free for others if a nearer friend is chosen.
        if(friendUnit!=null && friendUnit.GEscort==this){friendUnit.GEscort = null;}
        for(Entity entity:player.getEntities()){
            if(entity instanceof UnitEntity){
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                boolean unescorted = false;
                // A unit already claimed by this escort still counts as free.
                if(((UnitEntity) entity).GEscort==null || ((UnitEntity) entity).GEscort==this){unescorted = true;}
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
            friendUnit.GEscort = this;
        }
        // Reset on every call because the matching branch below may have lowered it to the
        // friend's speed.
        moveSpeed = -150;
        double angle;
        if (friendlyFound){
            // The target is the friend's position shifted 50 against the direction sign, not the
            // friend itself.
            nlx -= 50* player.getTravelDirection();
            // Example with direction 1: friend at lx 45, ly 0 gives nprox 45 and nlx -5; (-5 + 10)
            // is positive, so the escort takes the friend's speed.
            if(nprox<50 && ((nlx+10*player.getTravelDirection())*player.getTravelDirection())>0) {
                moveSpeed = friendUnit.getMoveSpeed();
            }
            // The angle comes from absolute offsets, so cos and sin are non-negative. The next two
            // lines give each component the offset's sign. Example: nlx -30, nly 40 gives dx -90
            // and dy 120.
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            double newDX = Math.abs(moveSpeed) * Math.cos(angle);
            double newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            dy = newDY; dx = newDX;

        }
        else {
            moveSpeed = -25;
            dx = moveSpeed * player.getTravelDirection();
            // 375/0.625 is 600; past that x the drift reverses, so a friendless escort hovers near
            // that line.
            if((player.isHuman() && x > 375/0.625) || (!player.isHuman() && x < 375/.625) ){dx = dx*-1;}
            dy = 0;
        }
    }

    @Override
    public void die(){
        isAlive = false;
        if (friendUnit!=null){
            friendUnit.GEscort = null;
        }
    }


    /**
     * Drops the friend reference, so the next pathfind skips the release step and claims afresh.
     */
    public void stopTracking(){
        friendUnit=null;
    }
}
