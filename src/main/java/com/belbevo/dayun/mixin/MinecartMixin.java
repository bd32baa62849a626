/*
 * Makes minecarts marked as dayun drop the dayun minecart item and give it as the pick result.
 * Plain minecarts leave both methods unchanged.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.logic.DayunEnchantments;
import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecart.class)
public abstract class MinecartMixin {
    @Inject(method = "getDropItem", at = @At("HEAD"), cancellable = true)
    private void dayun$getDropItem(CallbackInfoReturnable<Item> cir) {
        // The cast assumes that every Minecart implements DayunMinecartAccess; if one does not, it
        // throws ClassCastException here.
        if (((DayunMinecartAccess) this).dayun$isDayun()) {
            cir.setReturnValue(DayunItems.DAYUN_MINECART.get());
        }
    }

    @Inject(method = "getPickResult", at = @At("HEAD"), cancellable = true)
    private void dayun$getPickResult(CallbackInfoReturnable<ItemStack> cir) {
        if (((DayunMinecartAccess) this).dayun$isDayun()) {
            // The stack is built by DayunEnchantments.createItemStack, the same builder
            // VehicleEntityMixin uses when a dayun cart breaks, so picking the cart and breaking
            // it give matching stacks.
            cir.setReturnValue(DayunEnchantments.createItemStack((Minecart) (Object) this));
        }
    }
}
