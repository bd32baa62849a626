// Stand-in for net.minecraft.world.entity.Display and Display.ItemDisplay (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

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

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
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

        public void setItemStack(ItemStack stack) {
            this.itemStack = stack == null ? ItemStack.EMPTY : stack;
        }

        public @Nullable SlotAccess getSlot(int slot) {
            if (slot != 0) {
                return null;
            }
            return new SlotAccess() {
                @Override
                public ItemStack get() {
                    return getItemStack();
                }

                @Override
                public boolean set(ItemStack stack) {
                    setItemStack(stack);
                    return true;
                }
            };
        }
    }
}
