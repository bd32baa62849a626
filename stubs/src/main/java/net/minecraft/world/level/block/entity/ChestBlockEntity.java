// Stand-in for Minecraft's ChestBlockEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A chest's 27 item slots. */
public class ChestBlockEntity extends BlockEntity implements Container {
    public static final int CONTAINER_SIZE = 27;

    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(CONTAINER_SIZE, ItemStack.EMPTY));

    public ChestBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }

    @Override
    public int getContainerSize() {
        return CONTAINER_SIZE;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < CONTAINER_SIZE ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < CONTAINER_SIZE) {
            items.set(slot, stack);
        }
    }

    /** Takes the whole stack out of a slot. */
    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clearContent() {
        Collections.fill(items, ItemStack.EMPTY);
    }

    /** Host: a read-only view of the slots. */
    public List<ItemStack> getItems() {
        return Collections.unmodifiableList(items);
    }
}
