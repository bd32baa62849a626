// Stand-in for Minecraft's InventoryMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** The player's own inventory screen; slot numbers are the inventory's. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        // Unlike the game, no crafting slots.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            addSlot(new Slot(inventory, slot));
        }
    }
}
