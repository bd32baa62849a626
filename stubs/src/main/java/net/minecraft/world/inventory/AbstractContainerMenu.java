// Stand-in for Minecraft's AbstractContainerMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** A pickup click: takes the slot's stack onto the cursor, or puts the carried stack into an empty slot. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Button is ignored; the game's right-click pickup takes half.
        Slot slot = slots.get(slotId);
        if (carried.isEmpty()) {
            carried = slot.getItem().split(slot.getItem().getCount());
        } else if (slot.getItem().isEmpty()) {
            slot.set(carried.split(carried.getCount()));
        }
    }

    /** Closing hands the carried stack back to the player. */
    public void removed(Player player) {
        player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }
}
