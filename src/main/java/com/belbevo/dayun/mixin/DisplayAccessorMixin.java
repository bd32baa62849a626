/*
 * Exposes Display's setTransformation as an interface method that Mixin implements as an invoker;
 * callers cast a Display to this interface.
 */
package com.belbevo.dayun.mixin;

import com.mojang.math.Transformation;

import net.minecraft.world.entity.Display;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * {@link Display}のsetTransformation()を外部から呼び出すためのinvoker。
 */
@Mixin(Display.class)
public interface DisplayAccessorMixin {
    @Invoker("setTransformation")
    void dayun$setTransformation(Transformation transformation);
}
