// Stand-in for net.minecraft.world.entity.monster.skeleton.Skeleton (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends AbstractSkeleton {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }
}
