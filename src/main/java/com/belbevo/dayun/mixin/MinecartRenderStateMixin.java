/*
 * Adds a boolean to each MinecartRenderState, so rendering code can tell that the state belongs to
 * a dayun cart. The flag is false until dayun$setDayunRenderState is called.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunRenderStateAccess;

import net.minecraft.client.renderer.entity.state.MinecartRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MinecartRenderState.class)
public abstract class MinecartRenderStateMixin implements DayunRenderStateAccess {
    @Unique
    private boolean dayun$isDayunRenderState;

    @Override
    public boolean dayun$isDayunRenderState() {
        return dayun$isDayunRenderState;
    }

    @Override
    public void dayun$setDayunRenderState(boolean dayun) {
        dayun$isDayunRenderState = dayun;
    }
}
