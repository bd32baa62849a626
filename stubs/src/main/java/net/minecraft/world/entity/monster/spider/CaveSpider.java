// Stand-in for net.minecraft.world.entity.monster.spider.CaveSpider (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.spider;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CaveSpider extends Spider {
    public CaveSpider(EntityType<? extends CaveSpider> type, Level level) {
        super(type, level);
    }
}
