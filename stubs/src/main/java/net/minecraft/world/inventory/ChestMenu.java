// Stand-in for Minecraft's ChestMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The chest's slots first, then the player's inventory slots in their own order. */
public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(Container chest, Inventory inventory) {
        for (int slot = 0; slot < chest.getContainerSize(); slot++) {
            addSlot(new Slot(chest, slot));
        }
        // The game puts the hotbar last.
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            addSlot(new Slot(inventory, slot));
        }
    }
}
