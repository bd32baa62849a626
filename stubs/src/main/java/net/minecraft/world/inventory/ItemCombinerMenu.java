// Stand-in for Minecraft's ItemCombinerMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final Player player;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access,
                            ItemCombinerMenuSlotDefinition slotDefinition) {
        this.player = inventory.player;
        // Unlike Minecraft, this stub adds no menu slots for the inputs, the result or the
        // player's inventory, and it ignores the slot positions and placement tests.
        this.inputSlots = new SimpleContainer(slotDefinition.getNumOfInputSlots()) {
            @Override
            public void setChanged() {
                createResult();
            }
        };
    }

    protected abstract boolean mayPickup(Player player, boolean hasStack);

    protected abstract void onTake(Player player, ItemStack stack);

    public abstract void createResult();

    public void setInput(int slot, ItemStack stack) {
        inputSlots.setItem(slot, stack);
    }

    public ItemStack getInput(int slot) {
        return inputSlots.getItem(slot);
    }

    public ItemStack getResult() {
        return resultSlots.getItem(0);
    }

    public ItemStack takeResult() {
        ItemStack result = getResult();
        if (result.isEmpty() || !mayPickup(player, true)) {
            return ItemStack.EMPTY;
        }
        resultSlots.setItem(0, ItemStack.EMPTY);
        onTake(player, result);
        return result;
    }

    public ItemStack takeResultIntoInventory() {
        ItemStack taken = takeResult();
        player.getInventory().placeItemBackInInventory(taken.copy());
        return taken;
    }
}
