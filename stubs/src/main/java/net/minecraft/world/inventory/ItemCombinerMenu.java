// Stand-in for Minecraft's ItemCombinerMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Player player;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();
    private final ItemCombinerMenuSlotDefinition slotDefinition;

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access,
                            ItemCombinerMenuSlotDefinition slotDefinition) {
        super(menuType, containerId);
        this.access = access;
        this.player = inventory.player;
        this.slotDefinition = slotDefinition;
        this.inputSlots = new SimpleContainer(slotDefinition.getNumOfInputSlots()) {
            @Override
            public void setChanged() {
                ItemCombinerMenu.this.slotsChanged(this);
            }
        };
    }

    protected abstract boolean mayPickup(Player player, boolean hasStack);

    protected abstract void onTake(Player player, ItemStack stack);

    public abstract void createResult();

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == inputSlots) {
            createResult();
        }
    }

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
        ItemStack result = resultSlots.getItem(0);
        if (result.isEmpty() || !mayPickup(player, true)) {
            return ItemStack.EMPTY;
        }
        resultSlots.setItem(0, ItemStack.EMPTY);
        onTake(player, result);
        return result;
    }

    public ItemStack takeResultIntoInventory() {
        ItemStack taken = takeResult();
        if (!taken.isEmpty()) {
            player.getInventory().placeItemBackInInventory(taken.copy());
        }
        return taken;
    }
}
