// Stand-in for net.minecraft.world.entity.monster.cubemob.Slime (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Slime extends AbstractCubeMob {
    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }
}
