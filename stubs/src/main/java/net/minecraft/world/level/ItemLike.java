// Stand-in for Minecraft's ItemLike (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
