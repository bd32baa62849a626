// Stand-in for Minecraft's AnvilMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    private final DataSlot cost = DataSlot.standalone();
    public int repairItemCountCost;
    private String itemName;

    public AnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ANVIL, containerId, inventory, access, createInputSlotDefinitions());
        addDataSlot(cost);
    }

    private static ItemCombinerMenuSlotDefinition createInputSlotDefinitions() {
        return ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 27, 47, stack -> true)
                .withSlot(1, 76, 47, stack -> true)
                .withResultSlot(2, 134, 47)
                .build();
    }

    @Override
    public void createResult() {
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);
        repairItemCountCost = 0;
        boolean renames = itemName != null && !itemName.isBlank()
                && !itemName.equals(left.getHoverName().getString());
        if (left.isEmpty() || !right.isEmpty() || !renames) {
            cost.set(0);
            resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }
        ItemStack renamed = left.copy();
        renamed.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
        cost.set(1);
        resultSlots.setItem(0, renamed);
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return cost.get() > 0;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        int repairCost = repairItemCountCost;
        if (!player.hasInfiniteMaterials()) {
            player.giveExperienceLevels(-cost.get());
        }
        inputSlots.setItem(0, ItemStack.EMPTY);
        ItemStack right = inputSlots.getItem(1);
        if (repairCost > 0 && right.getCount() > repairCost) {
            right.shrink(repairCost);
            inputSlots.setItem(1, right);
        } else {
            inputSlots.setItem(1, ItemStack.EMPTY);
        }
        cost.set(0);
    }

    public int getCost() {
        return cost.get();
    }
}
