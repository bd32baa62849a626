// Stand-in for Minecraft's ServerStatsCounter (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
