/*
 * Controls a skirmisher that heads straight for the nearest qualifying enemy unit at speed 90 and
 * backs away from a non-interceptor closer than 90. With no target it parks inside a fixed x band.
 * An enemy qualifies if it is within 400 or on this player's side of x 600. Interceptors are
 * ranked as if twice as far away.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.projectileFrameworks.RapidFireGun;

import static java.lang.Math.hypot;

public class FourthUnitEntity extends UnitEntity {

    /**
     * Any enemy unit closer than this is tracked, whichever side of x 600 (375/0.625) it stands
     * on.
     */
    private double detectRange=400;

    public FourthUnitEntity (Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/4/f"+playerID,newX,newY,11,200);
        cooldown = 1000;
        cost = 60;
        moveSpeed = -90;
        range = 90;
        health = 45;
        trackable = false;
        finalDamage = health;
        launchers.add(new RapidFireGun(this, player,170,350,10, 5));
    }

    public boolean needsRotation(){
        return false;
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean enemyFound = false;
        double nlx = 0;
        double nly = 0;
        double nprox = Integer.MAX_VALUE;
        double newDX;
        double newDY;
        boolean retreatNeeded = true;
        double angle;
        for(Entity entity:otherPlayer.getEntities()){
            if(entity instanceof UnitEntity){
                boolean inrange = false;
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                if((player.isHuman() && entity.getX()<375/0.625) || (!player.isHuman() && entity.getX()>375/.625) ){
                    inrange = true;
                }
                // Dividing by 0.5 doubles the distance: an interceptor 100 away ranks as 200, so a
                // non-interceptor at 150 wins. The doubled value is also tested against
                // detectRange and range.
                if (entity instanceof InterceptorEntity){prox = prox/0.5;}
                if (prox < nprox && (inrange || prox<detectRange)){
                    enemyFound = true;
                    // The flag follows whichever enemy ends up nearest, so the unit only retreats
                    // from non-interceptors.
                    if (entity instanceof InterceptorEntity){retreatNeeded = false;}
                    else{retreatNeeded = true;}
                    nprox = prox;
                    nlx = lx;
                    nly = ly;
                }
            }
        }
        if(enemyFound) {
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            // Inside range, both components flip, so the unit moves directly away at the same
            // speed.
            if(nprox<range && retreatNeeded){newDY = -1 *newDY; newDX = newDX*-1;}
            dy = newDY; dx = newDX;
        }
        else {
            // The human band is x 200 to 300 (125/0.625, 187.5/0.625) and the other player's is
            // 900 to 1000. Outside it dx pushes back; inside it dx is a near-zero -0.001 times
            // direction.
            if(((player.isHuman() && x < 125/0.625) || (!player.isHuman() && x > 625/.625))){
                dx = -50*player.getTravelDirection(); dy = 0;
            }else if((player.isHuman() && x > 187.5/0.625) || (!player.isHuman() && x < 562.5/.625)){
                dx = 150*player.getTravelDirection(); dy = 0;
            }else{
                dx = -0.001*player.getTravelDirection(); dy = 0;
            }
        }
    }

}
