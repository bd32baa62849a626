// Stand-in for net.minecraft.world.entity.ambient.Bat (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob here; Minecraft's Bat extends AmbientCreature, a plain Mob.
 */
public class Bat extends PathfinderMob {
    public Bat(EntityType<? extends Bat> type, Level level) {
        super(type, level);
    }
}
