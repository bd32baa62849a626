// Stand-in for Minecraft's ClickType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

public enum ClickType {
    /**
     * Only PICKUP of the game's seven.
     */
    PICKUP
}
