/*
 * Invoker that exposes ItemDisplay's setItemTransform, so other code can set an item display's
 * context by casting to this interface.
 */
package com.belbevo.dayun.mixin;

import net.minecraft.world.entity.Display;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Display.ItemDisplay.class)
public interface ItemDisplayAccessorMixin {
    @Invoker("setItemTransform")
    void dayun$setItemTransform(ItemDisplayContext transform);
}
