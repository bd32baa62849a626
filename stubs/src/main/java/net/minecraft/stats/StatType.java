// Stand-in for Minecraft's StatType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
