// Stand-in for Minecraft's PathNavigation (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Where a mob wants to walk. There is no path finding here: the wish is only remembered until stopped. */
public class PathNavigation {
    protected final Mob mob;
    private @Nullable Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public boolean isInProgress() {
        return target != null;
    }

    /** Host: the remembered destination, or null. */
    public @Nullable Vec3 getTargetPosition() {
        return target;
    }

    public double getSpeedModifier() {
        return speedModifier;
    }
}
