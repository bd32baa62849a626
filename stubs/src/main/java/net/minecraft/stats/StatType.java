// Stand-in for Minecraft's StatType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new ConcurrentHashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    public Stat<T> get(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    public boolean contains(T value) {
        return stats.containsKey(value);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "StatType[" + name + "]";
    }
}
