// Stand-in for net.minecraft.world.entity.monster.skeleton.Bogged (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bogged extends AbstractSkeleton {
    public Bogged(EntityType<? extends Bogged> type, Level level) {
        super(type, level);
    }
}
