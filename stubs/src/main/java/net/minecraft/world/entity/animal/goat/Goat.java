// Stand-in for net.minecraft.world.entity.animal.goat.Goat (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly; Minecraft's Goat extends Animal.
 */
public class Goat extends PathfinderMob {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }
}
