// Stand-in for net.minecraft.world.entity.animal.happyghast.HappyGhast (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly; Minecraft's HappyGhast extends Animal.
 */
public class HappyGhast extends PathfinderMob {
    public HappyGhast(EntityType<? extends HappyGhast> type, Level level) {
        super(type, level);
    }
}
