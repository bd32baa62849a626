// Stand-in for Minecraft's GameRule (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
