/*
 * Takes over how a dayun minecart is destroyed. The cart is killed, and if the entity-drops game
 * rule is on, the stack from DayunEnchantments is spawned with the cart's custom name.
 * Non-minecarts and plain minecarts return early and run the original destroy.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.logic.DayunEnchantments;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VehicleEntity.class)
public abstract class VehicleEntityMixin {
    @Inject(method = "destroy(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/item/Item;)V", at = @At("HEAD"), cancellable = true)
    private void dayun$dropEnchantedMinecart(ServerLevel level, Item ignoredDropItem, CallbackInfo ci) {
        // For dayun carts the passed drop item is ignored; the stack is built from the cart itself
        // instead.
        if (!((Object) this instanceof AbstractMinecart minecart) || !((DayunMinecartAccess) minecart).dayun$isDayun()) {
            return;
        }

        VehicleEntity vehicle = (VehicleEntity) (Object) this;
        vehicle.kill(level);
        if (level.getGameRules().get(GameRules.ENTITY_DROPS)) {
            ItemStack stack = DayunEnchantments.createItemStack(minecart);
            // Copies the cart's custom name onto the stack, so a renamed cart keeps its name as an
            // item.
            stack.set(DataComponents.CUSTOM_NAME, vehicle.getCustomName());
            vehicle.spawnAtLocation(level, stack);
        }
        // Cancelling skips the original destroy, so no second, plain drop is spawned; the cart is
        // still killed when drops are disabled.
        ci.cancel();
    }
}
