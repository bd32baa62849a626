// Stand-in for Minecraft's Stat (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
