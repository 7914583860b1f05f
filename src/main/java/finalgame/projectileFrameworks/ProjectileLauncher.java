package finalgame.projectileFrameworks;

import finalgame.Player;
import finalgame.units.UnitEntity;

public abstract class ProjectileLauncher {

    private long lastFire = 0;

    // Units using these weapons will have a different firing interval
    // depending on what type of unit the weapon is attached to.
    protected int firingInterval = 500;
    // Units will fire based off of the shootRange. If they see an enemy inside their
    // shootRange, they will fire.
    protected int shootRange = 500;

    protected int xOffset = 0;
    protected int yOffset = 0;

    protected String ref = "sprites/shot.png";

    protected int lead = 20;

    private int shotDamage = 5;

    protected ShotType shotType = ShotType.STANDARD;

    private double nprox = Integer.MAX_VALUE;		// "Nearest" proximity encountered so far. (Initially nothing is "near")

    private UnitEntity parent;
    private Player player;

    enum ShotType {
        STANDARD, CANNON, EMP
    }

    public ProjectileLauncher(UnitEntity parent, Player player) {
        this.parent = parent;
        this.player = player;
    }

    public ProjectileLauncher(UnitEntity parent, Player player, int shotDamage) {
        this.parent = parent;
        this.player = player;
        this.shotDamage = shotDamage;
    }

    // This method determines how exactly a weapon will treat different enemy
    // types during targeting. A value of 0 means the weapon will not fire
    // at that enemy type.
    // The default value of 1 gives no prioritization to any particular enemy type.

    protected double preferentiality(UnitEntity enemyUnit) {
        return 1;
    }

    // Resets the nearest proximity encountered so far.
    public void reset() {
        nprox = Integer.MAX_VALUE;
    }

    public void tryToFire(UnitEntity enemyUnit) {

        // If the firing interval hasn't elapsed, don't shoot.
        if (System.currentTimeMillis() - getLastFire() < firingInterval) {
            return;
        }

        // If our gun cannot shoot this enemy, return.
        if (preferentiality(enemyUnit) == 0) {
            return;
        }

        // This value is nonzero here because 0 returned above, so the division below is defined.
        double preferentiality = preferentiality(enemyUnit);

        boolean withinRange = false;

        double nlx = 0;
        double nly = 0;

        double lx = enemyUnit.getX() - getParent().getX();
        double ly = enemyUnit.getY() - getParent().getY();

        // Compute proximity of enemy to ally
        double prox = Math.hypot(lx, ly);
        // Check if enemy is within range of ally
        if (prox < shootRange) {

            withinRange = true;

            // If the enemy within range is closer than the one we already "saw"
            // we update proximity.
            if (prox/preferentiality < nprox) nprox = prox/preferentiality;
            // Only x gets lead, along the travel direction. With lead 20 and direction -1, the aim
            // x is lx - 20.
            nlx = lx + lead*player.getTravelDirection();			// Lead indicator ahead of the enemy to shoot at
            nly = ly;
        } else if (prox > shootRange) {

            // Make sure that "nprox" is reset if the enemy
            // is outside our range.
            nprox = Integer.MAX_VALUE;

        }

        if (withinRange) {

            // atan of absolute values gives an angle in [0, π/2], so both components start
            // non-negative at a fixed speed of 300. An nlx of 0 gives an infinite ratio and π/2,
            // which is straight up or down.
            double angle = Math.atan(Math.abs(nly)/Math.abs(nlx));

            double newDX = 300*Math.cos(angle);
            double newDY = 300*Math.sin(angle);

            // newDX and newDY are never negative here, so these lines only copy the sign of the
            // aim offset.
            if ((nlx > 0 && newDX < 0) || (nlx < 0 && newDX > 0)) newDX = newDX*-1;
            if ((nly > 0 && newDY < 0) || (nly < 0 && newDY > 0)) newDY = newDY*-1;

            ShotEntity shot = getShot(player, ref, getParent().getX() + xOffset, getParent().getY() + yOffset, newDX, newDY, shotDamage);

            player.addProjectile(shot);

            // lastFire is set only when a shot spawns, so calls that do not fire never delay the
            // next shot.
            setLastFire(System.currentTimeMillis());
        }
    }

    private ShotEntity getShot(Player player, String ref, double x, double y, double newDX, double newDY, int shotDamage) {

        // shotDamage reaches only STANDARD shots. Cannon and EMP shots set their own damage.
        switch (shotType) {
            case STANDARD:
                return new ShotEntity(player, ref, x, y, newDX, newDY, shotDamage);
            case CANNON:
                return new CannonShot(player, ref, x, y, newDX, newDY);
            case EMP:
                return new EMPShot(player, ref, x, y, newDX, newDY);
            default:
                // Any new ShotType needs a case here or firing it throws.
                throw new IllegalArgumentException();
        }
    }

    public UnitEntity getParent() {
        return parent;
    }

    public long getLastFire() {
        return lastFire;
    }

    public void setLastFire(long lastFire) {
        this.lastFire = lastFire;
    }
}
