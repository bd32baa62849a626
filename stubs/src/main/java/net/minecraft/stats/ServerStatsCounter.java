// Stand-in for Minecraft's ServerStatsCounter (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

/** A server player's statistics (kept in memory). */
public class ServerStatsCounter extends StatsCounter {
    public ServerStatsCounter() {
    }
}
