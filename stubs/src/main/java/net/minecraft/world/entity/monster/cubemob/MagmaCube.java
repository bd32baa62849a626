// Stand-in for net.minecraft.world.entity.monster.cubemob.MagmaCube (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MagmaCube extends AbstractCubeMob {
    public MagmaCube(EntityType<? extends MagmaCube> type, Level level) {
        super(type, level);
    }
}
