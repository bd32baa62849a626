// Stand-in for Minecraft's AnvilMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    private final DataSlot cost = DataSlot.standalone();

    public AnvilMenu(int containerId, Inventory inventory) {
        super(MenuType.ANVIL, containerId, inventory, ContainerLevelAccess.NULL, ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 27, 47, stack -> true)
                .withSlot(1, 76, 47, stack -> true)
                .build());
    }

    @Override
    public void createResult() {
        // Minecraft works out the repaired, combined or renamed item and its level cost here; this
        // stub always leaves no result and a cost of 0.
        cost.set(0);
        resultSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return cost.get() > 0;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        if (!player.hasInfiniteMaterials()) {
            player.giveExperienceLevels(-cost.get());
        }
        inputSlots.setItem(0, ItemStack.EMPTY);
        inputSlots.setItem(1, ItemStack.EMPTY);
        cost.set(0);
    }

    public int getCost() {
        return cost.get();
    }
}
