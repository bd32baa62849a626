// Stand-in for Minecraft's PathNavigation (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PathNavigation {
    protected final Mob mob;
    private @Nullable Vec3 target;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public void stop() {
        target = null;
    }
}
