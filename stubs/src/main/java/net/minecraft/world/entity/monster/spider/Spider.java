// Stand-in for net.minecraft.world.entity.monster.spider.Spider (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.spider;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }
}
