/*
 * Carries the Dayun flag from the minecart entity into its render state during extraction, because
 * submission sees only the state. When a flagged state is submitted, the pose stack is pushed and
 * scaled uniformly before vanilla drawing and popped when submit returns, so the cart draws at
 * double size.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.access.DayunRenderStateAccess;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractMinecartRenderer;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractMinecartRenderer.class)
public abstract class AbstractMinecartRendererMixin {
    /**
     * Applied on all three axes, so the model doubles in size without distortion.
     */
    private static final float DAYUN_VISUAL_SCALE = 2.0F;

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void dayun$extractRenderState(
            AbstractMinecart entity,
            MinecartRenderState state,
            float partialTicks,
            CallbackInfo ci
    ) {
        ((DayunRenderStateAccess) state).dayun$setDayunRenderState(((DayunMinecartAccess) entity).dayun$isDayun());
    }

    /**
     * This push must pair with the pop at return; both test the same render state flag, so the
     * pose stack stays balanced.
     */
    @Inject(method = "submit", at = @At("HEAD"))
    private void dayun$beginLargeRender(
            MinecartRenderState state,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            CameraRenderState camera,
            CallbackInfo ci
    ) {
        if (((DayunRenderStateAccess) state).dayun$isDayunRenderState()) {
            poseStack.pushPose();
            poseStack.scale(DAYUN_VISUAL_SCALE, DAYUN_VISUAL_SCALE, DAYUN_VISUAL_SCALE);
        }
    }

    @Inject(method = "submit", at = @At("RETURN"))
    private void dayun$endLargeRender(
            MinecartRenderState state,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            CameraRenderState camera,
            CallbackInfo ci
    ) {
        if (((DayunRenderStateAccess) state).dayun$isDayunRenderState()) {
            poseStack.popPose();
        }
    }
}
