// Stand-in for Minecraft's GameType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level;

/**
 * Unlike Minecraft's GameType, there is no ADVENTURE.
 */
public enum GameType {
    SURVIVAL,
    CREATIVE,
    SPECTATOR
}
