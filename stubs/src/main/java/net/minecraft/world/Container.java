// Stand-in for Minecraft's Container (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * Empty default here; the game's Container leaves setChanged abstract.
     */
    default void setChanged() {
    }
}
