/*
 * Drives a basic unit that advances at 50 along the travel direction. It veers vertically at 30
 * away from the nearest enemy unit ahead of it inside a 250 by 75 box, slowing its advance to 40
 * while it dodges.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;

import static java.lang.Math.abs;
import static java.lang.Math.hypot;

public class FirstUnitEntity extends UnitEntity {

    double ydRange = 75; double xdRange = 250;

    public FirstUnitEntity (Player player, double newX, double newY, String playerID) {
        super(player,"sprites/units/1/f"+playerID,newX,newY, 6,300);
        cooldown = 1200;
        health = 30;
        finalDamage = 50;
        playerDamage = 100;
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean enemyFound = false;
        double nly = 0;
        double nprox = 10000000;
         for(Entity entity:otherPlayer.getEntities()){
             // Unlike the heavier units, every enemy UnitEntity counts here, interceptors
             // included.
             if(entity instanceof UnitEntity){
                 boolean isinrange = false;double lx = entity.getX() - x;double ly = entity.getY() - y;
                 double prox = hypot(lx,ly);
                 // A negative lx times direction puts the enemy on the side the unit moves toward,
                 // since dx is a negative multiple of the direction.
                 if(lx*player.getTravelDirection() < 0 && abs(lx) < xdRange && abs(ly) < ydRange)isinrange = true;
                 if (prox < nprox && isinrange){
                     enemyFound = true;nprox = prox;nly = ly;
                 }
             }
         }
         // Speeds are fixed numbers written into dx and dy; moveSpeed is not read.
         if (enemyFound){
             if (nly < 0){
                 dy = 30; dx = -40 * player.getTravelDirection();
             }else{
                 dy = -30; dx = -40 * player.getTravelDirection();
             }
         }else{
             dy = 0; dx = -50 * player.getTravelDirection();
         }
    }

}
