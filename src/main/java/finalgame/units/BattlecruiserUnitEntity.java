/*
 * Configures a heavy unit with three launchers and steers it each pathfinding step. It dodges
 * vertically away from the nearest enemy unit ahead of it inside a 250 by 75 box, and otherwise
 * advances at moveSpeed along the travel direction. The constructor only sets fields; pathfind
 * only writes dx and dy.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.projectileFrameworks.Cannon;
import finalgame.projectileFrameworks.EMPCannon;
import finalgame.projectileFrameworks.RapidFireGun;

import static java.lang.Math.abs;
import static java.lang.Math.hypot;

public class BattlecruiserUnitEntity extends UnitEntity {

    /**
     * Half-sizes of the detection box: an enemy counts only if it is under 250 away horizontally
     * and under 75 vertically.
     */
    double ydRange = 75; double xdRange = 250;

    public BattlecruiserUnitEntity (Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/8/f"+playerID,newX,newY, 6,300);
        cooldown = 8500;
        firingInterval = 1100;
        cost = 190;
        health = 360;
        finalDamage = 250;
        shootRange = 300;
        playerDamage = 50;
        moveSpeed = -25;
        frozenInterval = 1000;
        launchers.add(new RapidFireGun(this, player, 350, 275,0,3,0));
        launchers.add(new Cannon(this, player, 300, 10000,30));
        launchers.add(new EMPCannon(this, player, 600, 12000,30));
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean enemyFound = false;
        double nly = 0;
        double nprox = 10000000;
        for(Entity entity:otherPlayer.getEntities()){
            // Interceptors and FourthUnitEntity units are ignored, so only other unit types can
            // trigger a dodge.
            if(entity instanceof UnitEntity && !(entity instanceof InterceptorEntity) && !(entity instanceof FourthUnitEntity)){
                boolean isinrange = false;
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                // dx is -25 or moveSpeed (-25) times the travel direction, so a negative lx times
                // direction puts the enemy on the side this unit moves toward.
                if(lx*player.getTravelDirection() < 0 && abs(lx) < xdRange && abs(ly) < ydRange)isinrange = true;
                if (prox < nprox && isinrange){
                    enemyFound = true;
                    nprox = prox;
                    nly = ly;
                }
            }
        }
        if (enemyFound){
            // Moves away vertically from the chosen enemy: one above (nly < 0) gives dy 15,
            // otherwise -15, while the forward speed stays 25.
            if (nly < 0){
                dy = 15; dx = -25 * player.getTravelDirection();
            }else{
                dy = -15; dx = -25 * player.getTravelDirection();
            }
        }else{
            dy = 0; dx = moveSpeed * player.getTravelDirection();
        }
    }

}
