// Stand-in for Minecraft's player Inventory (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private static final EquipmentSlot[] EQUIPMENT_SLOTS = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND
    };

    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    /**
     * Any index is accepted here, while Minecraft throws when the slot is outside the hotbar (0 to
     * 8).
     */
    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack setSelectedItem(ItemStack stack) {
        return items.set(selected, stack);
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + EQUIPMENT_SLOTS.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < INVENTORY_SIZE ? items.get(slot) : player.getItemBySlot(EQUIPMENT_SLOTS[slot - INVENTORY_SIZE]);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) {
            items.set(slot, stack);
        } else {
            player.setItemSlot(EQUIPMENT_SLOTS[slot - INVENTORY_SIZE], stack);
        }
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // Merges into matching main slots in list order, while Minecraft tries the selected slot
        // and the offhand first.
        for (ItemStack existing : items) {
            if (ItemStack.isSameItemSameComponents(existing, stack)) {
                int moved = Math.max(0, Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount()));
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (items.get(slot).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(slot, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty() && player.level() instanceof ServerLevel level) {
            player.spawnAtLocation(level, stack.copy());
            stack.setCount(0);
        }
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        return stacks().anyMatch(stack -> !stack.isEmpty() && predicate.test(stack));
    }

    public int countItem(Item item) {
        return stacks().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    public int findSlotMatchingItem(ItemStack wanted) {
        return IntStream.range(0, INVENTORY_SIZE)
                .filter(slot -> !items.get(slot).isEmpty() && ItemStack.isSameItemSameComponents(items.get(slot), wanted))
                .findFirst().orElse(-1);
    }

    private Stream<ItemStack> stacks() {
        return IntStream.range(0, getContainerSize()).mapToObj(this::getItem);
    }
}
