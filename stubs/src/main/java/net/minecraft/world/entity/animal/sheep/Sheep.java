// Stand-in for net.minecraft.world.entity.animal.sheep.Sheep (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly; Minecraft's Sheep extends Animal.
 */
public class Sheep extends PathfinderMob {
    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }
}
