// Stand-in for Minecraft's StatsCounter (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public <T> int getValue(StatType<T> type, T value) {
        return values.getOrDefault(type.get(value), 0);
    }

    public <T> void increment(StatType<T> type, T value, int amount) {
        values.merge(type.get(value), amount, Integer::sum);
    }
}
