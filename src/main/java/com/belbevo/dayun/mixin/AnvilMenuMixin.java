/*
 * Intercepts the anvil's result computation to add three recipes and takes over payment when one
 * of them is taken. createResult sets dayun$customRecipe when it builds a custom result, and
 * onTake reads that flag to charge one level and remove a single item from each input instead of
 * running the vanilla logic. Any pair of inputs that builds no custom result falls through to the
 * vanilla anvil unchanged.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.registry.DayunItems;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin extends ItemCombinerMenu {
    @Shadow
    @Final
    private DataSlot cost;
    /**
     * Set by dayun$createResult and read by dayun$onTake, so a take is handled here only if the
     * current result came from a custom recipe.
     */
    @Unique
    private boolean dayun$customRecipe;

    protected AnvilMenuMixin(
            MenuType<?> menuType,
            int containerId,
            Inventory inventory,
            ContainerLevelAccess access,
            ItemCombinerMenuSlotDefinition slotDefinition
    ) {
        super(menuType, containerId, inventory, access, slotDefinition);
    }

    /**
     * 大運の本は本とダイヤ、大運トロッコはトロッコと大運の本から、コスト1で作れる。
     * 大運トロッコとエンチャント本では鋭さとノックバックだけを付与する。
     * それ以外はバニラの処理に委ねる。
     */
    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void dayun$createResult(CallbackInfo ci) {
        // Cleared first so a result that vanilla computes never takes the custom payment path.
        this.dayun$customRecipe = false;
        ItemStack left = this.inputSlots.getItem(0);
        ItemStack right = this.inputSlots.getItem(1);
        ItemStack output = ItemStack.EMPTY;

        if (isPair(left, right, Items.BOOK, Items.DIAMOND)) {
            output = new ItemStack(DayunItems.DAYUN_BOOK.get());
        } else if (isPair(left, right, Items.MINECART, DayunItems.DAYUN_BOOK.get())) {
            output = new ItemStack(DayunItems.DAYUN_MINECART.get());
        } else if (isPair(left, right, DayunItems.DAYUN_MINECART.get(), Items.ENCHANTED_BOOK)) {
            // isPair accepts either slot order, so each stack is picked out by its item.
            ItemStack minecart = left.is(DayunItems.DAYUN_MINECART.get()) ? left : right;
            ItemStack enchantedBook = left.is(Items.ENCHANTED_BOOK) ? left : right;
            output = dayun$applyDayunCombatEnchantments(minecart, enchantedBook);
        }

        // An empty output, such as a book with neither sharpness nor knockback, leaves vanilla to
        // compute the result.
        if (!output.isEmpty()) {
            this.dayun$customRecipe = true;
            this.cost.set(1);
            this.resultSlots.setItem(0, output);
            ci.cancel();
        }
    }

    /**
     * Creative players with infinite materials pay nothing and keep their inputs; vanilla onTake
     * is cancelled either way, and the result is rebuilt from whatever inputs remain.
     */
    @Inject(method = "onTake", at = @At("HEAD"), cancellable = true)
    private void dayun$onTake(Player player, ItemStack output, CallbackInfo ci) {
        if (!this.dayun$customRecipe) {
            return;
        }

        if (!player.hasInfiniteMaterials()) {
            player.giveExperienceLevels(-this.cost.get());
            this.shrinkOne(0);
            this.shrinkOne(1);
        }
        // Cost is cleared before createResult is called again for the leftover inputs.
        this.cost.set(0);
        ci.cancel();
        ((AnvilMenu) (Object) this).createResult();
    }

    @Unique
    private static boolean isPair(ItemStack left, ItemStack right, Item expectedLeft, Item expectedRight) {
        return left.is(expectedLeft) && right.is(expectedRight)
                || left.is(expectedRight) && right.is(expectedLeft);
    }

    @Unique
    private static ItemStack dayun$applyDayunCombatEnchantments(ItemStack minecart, ItemStack enchantedBook) {
        ItemStack output = minecart.copyWithCount(1);
        ItemEnchantments bookEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(enchantedBook);
        boolean applied = false;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : bookEnchantments.entrySet()) {
            Holder<Enchantment> enchantment = entry.getKey();
            if (!enchantment.is(Enchantments.SHARPNESS) && !enchantment.is(Enchantments.KNOCKBACK)) {
                continue;
            }

            int incomingLevel = entry.getIntValue();
            int currentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, output);
            int combinedLevel = currentLevel == incomingLevel ? incomingLevel + 1 : Math.max(currentLevel, incomingLevel);
            int finalLevel = Math.min(combinedLevel, enchantment.value().getMaxLevel());
            EnchantmentHelper.updateEnchantments(
                    output,
                    enchantments -> enchantments.set(enchantment, finalLevel)
            );
            applied = true;
        }
        return applied ? output : ItemStack.EMPTY;
    }

    /**
     * An emptied stack is replaced with ItemStack.EMPTY in the slot.
     */
    @Unique
    private void shrinkOne(int slot) {
        ItemStack stack = this.inputSlots.getItem(slot);
        stack.shrink(1);
        this.inputSlots.setItem(slot, stack.isEmpty() ? ItemStack.EMPTY : stack);
    }
}
