// Stand-in for Minecraft's Rarity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
