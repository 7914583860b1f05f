/*
 * Moves a striker that holds back until it is far enough forward, then charges the nearest
 * non-interceptor enemy at 150. Far enough means past x 450 (human) or below 750 (other), or any
 * time after alreadyHit has reported a hit. Targets qualify beyond x 600 on the far side or within
 * 350. With no target it advances at 50 until it reaches x 600, then nearly stops.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;

import static java.lang.Math.hypot;

public class SecondUnitEntity extends UnitEntity {

    /**
     * Latched true the first time alreadyHit reports a hit and never cleared, so the position gate
     * stops applying after that.
     */
    private boolean hitOnce;

    public SecondUnitEntity (Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/2/f"+playerID,newX,newY, 3,200);
        cooldown = 2000;
        health = 40;
        cost = 30;
        moveSpeed = -120;
        range = 350;
        finalDamage = 90;
    }

    @Override
    public void pathfind(Player otherPlayer) {
        if(alreadyHit()){hitOnce = true;}
        boolean enemyFound = false;
        double nlx = 0;
        double nly = 0;
        double nprox = 10000000;
        double newDX;
        double newDY;
        double angle;
        for(Entity entity:otherPlayer.getEntities()){
            if(entity instanceof UnitEntity && !(entity instanceof InterceptorEntity)){
                boolean inrange = false; boolean farenough = false;
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                // farenough depends only on this unit's x and hitOnce, so it is the same for every
                // enemy in the loop.
                if((player.isHuman() && x > 450) || (!player.isHuman() && x < 750) || hitOnce){
                    farenough = true;
                }
                // Example for a human player: an enemy at x 650 qualifies from any distance, while
                // one at x 500 qualifies only within 350.
                if((player.isHuman() && entity.getX()>600) || (!player.isHuman() && entity.getX()<600) || prox<range){
                    inrange = true;
                }
                if (prox < nprox && farenough && inrange){
                    enemyFound = true;
                    nprox = prox;
                    nlx = lx;
                    nly = ly;
                }
            }
        }
        if(enemyFound) {
            // Charging speed; the idle branches set it back to 50.
            moveSpeed = -150;
            angle = Math.atan(Math.abs(nly)/ Math.abs(nlx));
            newDX = Math.abs(moveSpeed) * Math.cos(angle);
            newDY = Math.abs(moveSpeed) * Math.sin(angle);
            if((nlx>0 && newDX<0) || (nlx<0 && newDX>0))newDX = newDX*-1;
            if((nly>0 && newDY<0) || (nly<0 && newDY>0))newDY = newDY*-1;
            dy = newDY; dx = newDX;
        }
        else{
            // 375/0.625 is 600: a human unit below x 600 (or the other player's above it) moves at
            // 50, otherwise dx is a tiny 0.0001 times direction.
            if((player.isHuman() && x < 375/0.625) || (!player.isHuman() && x > 375/.625)){
                moveSpeed = -50;
                dx = moveSpeed * player.getTravelDirection(); dy = 0;
            }else{
                moveSpeed = -50;
                dx = -0.0001*player.getTravelDirection(); dy = 0;
            }
        }
    }

}
