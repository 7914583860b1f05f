/*
 * Runs a carrier that launches interceptors into eight fixed slots and takes them down with it.
 * pathfind dodges the nearest enemy ahead the same way the other heavy units do, at gentler
 * speeds. tryToFire waits 3000 ms after creation, then at most once per firingInterval fills the
 * first empty or dead slot with a new InterceptorEntity and registers it with the owning player.
 * die recalls every interceptor still alive.
 */
package finalgame.units;

import finalgame.Entity;
import finalgame.Player;

import static java.lang.Math.abs;
import static java.lang.Math.hypot;

public class CarrierUnitEntity extends UnitEntity {

    /**
     * A slot is reused once its interceptor is no longer alive, so this carrier has at most eight
     * live interceptors at a time.
     */
    private InterceptorEntity[] interceptors = new InterceptorEntity[8];
    private double ydRange = 75;
    private double xdRange = 250;
    /**
     * Set from the wall clock in the constructor; tryToFire compares against it to hold off
     * launching for the first 3000 ms.
     */
    long creationTime = 0;

    public CarrierUnitEntity (Player player, double newX, double newY,String playerID) {
        super(player,"sprites/units/7/f"+playerID,newX,newY, 6,200);
        cooldown = 10000;
        health = 400;
        cost = 200;
        moveSpeed = -20;
        firingInterval = 1500;
        range = 200;
        finalDamage = 400;
        playerDamage = 150;
        trackable = true;
        frozenInterval = 1500;
        creationTime = System.currentTimeMillis();
    }

    @Override
    public void pathfind(Player otherPlayer) {
        boolean enemyFound = false;
        double nly = 0;
        double nprox = Integer.MAX_VALUE;
        for(Entity entity:otherPlayer.getEntities()){
            if(entity instanceof UnitEntity && !(entity instanceof InterceptorEntity) && !(entity instanceof FourthUnitEntity)){
                boolean isinrange = false;
                double lx = entity.getX() - x;
                double ly = entity.getY() - y;
                double prox = hypot(lx,ly);
                // Same box test as the battlecruiser: an enemy on the side the carrier moves
                // toward, under 250 away horizontally and 75 vertically.
                if(lx*player.getTravelDirection() < 0 && abs(lx) < xdRange && abs(ly) < ydRange)isinrange = true;
                if (prox < nprox && isinrange){
                    enemyFound = true;
                    nprox = prox;
                    nly = ly;
                }
            }
        }
        if (enemyFound){
            if (nly < 0){
                // Dodges at 8 vertically and slows to 10 forward, down from the usual 20.
                dy = 8; dx = -10 * player.getTravelDirection();
            }else{
                dy = -8; dx = -10 * player.getTravelDirection();
            }
        }else{
            dy = 0; dx = moveSpeed * player.getTravelDirection();
        }
    }

    @Override
    public void tryToFire(Player otherPlayer) {
        if( (System.currentTimeMillis() - creationTime)<3000){
            return;
        }
        if( (System.currentTimeMillis() - getLastFire())<firingInterval){
            return;
        }
        // When all eight slots hold live interceptors the loop ends without launching, but
        // setLastFire still runs, so the next try waits another 1500 ms.
        int i = 0;
        while(i<interceptors.length){
            InterceptorEntity currentInt = interceptors[i];
            if(currentInt==null || !currentInt.isAlive()){
                interceptors[i] = new InterceptorEntity(this, player, getX(), getY(), player.playerID());
                player.addUnit(interceptors[i]);
                break;
            }
            i++;
        }
        setLastFire(System.currentTimeMillis());

    }

    public void die(){
        isAlive = false;
        // The opponent is hurt only if the carrier dies past an edge: below x 0 for a non-human
        // player, beyond 1200 for a human one.
        if((!player.isHuman() && x<0) || (player.isHuman() && x>1200)){
            player.hurtOpponent(playerDamage);
        }
        int i = 0;
        while(i<interceptors.length){
            InterceptorEntity currentInt = interceptors[i];
            // The null check skips slots never filled; InterceptorEntity.die only clears that
            // interceptor's alive flag.
            if(currentInt!=null && currentInt.isAlive()) {
                interceptors[i].die();

            }
            i++;
        }
    }

}
