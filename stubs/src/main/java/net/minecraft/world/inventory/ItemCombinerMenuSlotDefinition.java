// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ItemCombinerMenuSlotDefinition {
    private final List<SlotDefinition> slots;

    private ItemCombinerMenuSlotDefinition(List<SlotDefinition> slots) {
        this.slots = slots;
    }

    public static Builder create() {
        return new Builder();
    }

    public int getNumOfInputSlots() {
        return slots.size();
    }

    public record SlotDefinition(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
    }

    public static class Builder {
        private final List<SlotDefinition> slots = new ArrayList<>();

        public Builder withSlot(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
            slots.add(new SlotDefinition(slotIndex, x, y, mayPlace));
            return this;
        }

        /**
         * Minecraft's builder also defines a result slot; this stub's holds input slots only, and
         * their predicates are never checked.
         */
        public ItemCombinerMenuSlotDefinition build() {
            return new ItemCombinerMenuSlotDefinition(List.copyOf(slots));
        }
    }
}
