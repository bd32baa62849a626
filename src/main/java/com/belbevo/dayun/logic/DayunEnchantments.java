/*
 * Moves Sharpness and Knockback levels between the minecart item stack and the cart entity's
 * DayunMinecartAccess fields, so the cart keeps them when it is placed and when it is turned back
 * into an item. Enchantment holders are looked up in the level's registry on each call, and the
 * lookup throws if the enchantment registry or key is missing.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public final class DayunEnchantments {
    private DayunEnchantments() {
    }

    public static void copyFromItem(Level level, ItemStack stack, DayunMinecartAccess access) {
        // Levels absent from the stack read as 0, so a plain item resets both fields.
        access.dayun$setSharpnessLevel(getLevel(level, stack, Enchantments.SHARPNESS));
        access.dayun$setKnockbackLevel(getLevel(level, stack, Enchantments.KNOCKBACK));
    }

    public static ItemStack createItemStack(AbstractMinecart minecart) {
        ItemStack stack = new ItemStack(DayunItems.DAYUN_MINECART.get());
        DayunMinecartAccess access = (DayunMinecartAccess) minecart;
        setLevel(minecart.level(), stack, Enchantments.SHARPNESS, access.dayun$getSharpnessLevel());
        setLevel(minecart.level(), stack, Enchantments.KNOCKBACK, access.dayun$getKnockbackLevel());
        return stack;
    }

    private static int getLevel(Level level, ItemStack stack, ResourceKey<Enchantment> key) {
        return EnchantmentHelper.getItemEnchantmentLevel(holder(level, key), stack);
    }

    private static void setLevel(Level level, ItemStack stack, ResourceKey<Enchantment> key, int enchantmentLevel) {
        // Zero or negative levels are skipped, so the new stack carries only the enchantments the
        // cart actually has and no level-0 entries.
        if (enchantmentLevel <= 0) {
            return;
        }
        Holder<Enchantment> enchantment = holder(level, key);
        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.set(enchantment, enchantmentLevel));
    }

    private static Holder<Enchantment> holder(Level level, ResourceKey<Enchantment> key) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }
}
