// Stand-in for Minecraft's MapColor (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.material;

/**
 * No id or colour value, unlike the game's.
 */
public final class MapColor {
    public static final MapColor GOLD = new MapColor();
    public static final MapColor COLOR_PURPLE = new MapColor();
}
