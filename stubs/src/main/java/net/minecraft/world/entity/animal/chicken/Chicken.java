// Stand-in for net.minecraft.world.entity.animal.chicken.Chicken (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly; Minecraft's Chicken extends Animal.
 */
public class Chicken extends PathfinderMob {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }
}
