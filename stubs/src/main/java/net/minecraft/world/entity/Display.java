// Stand-in for net.minecraft.world.entity.Display and Display.ItemDisplay (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Display and ItemDisplay keep transformation, item stack and item context in plain fields, where
 * Minecraft keeps them in synched entity data sent to clients.
 */
public abstract class Display extends Entity {
    private @Nullable Transformation transformation;

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    private void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }

    public @Nullable Transformation getTransformation() {
        return transformation;
    }

    @Override
    public void tick() {
        tickCount++;
    }

    public static class ItemDisplay extends Display {
        private ItemStack itemStack = ItemStack.EMPTY;
        private @Nullable ItemDisplayContext itemTransform;

        public ItemDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        private void setItemTransform(ItemDisplayContext itemTransform) {
            this.itemTransform = itemTransform;
        }

        public @Nullable ItemDisplayContext getItemTransform() {
            return itemTransform;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        @Override
        public @Nullable SlotAccess getSlot(int slot) {
            return slot != 0 ? null : new SlotAccess() {
                @Override
                public ItemStack get() {
                    return itemStack;
                }

                @Override
                public boolean set(ItemStack stack) {
                    itemStack = stack;
                    return true;
                }
            };
        }
    }
}
