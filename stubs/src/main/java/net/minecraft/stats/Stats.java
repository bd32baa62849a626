// Stand-in for Minecraft's Stats (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

import net.minecraft.world.entity.EntityType;

public final class Stats {
    public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>("killed");

    private Stats() {
    }
}
