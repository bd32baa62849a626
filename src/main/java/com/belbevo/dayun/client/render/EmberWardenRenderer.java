/*
 * Draws the ember warden with the blaze model and animations inherited from BlazeRenderer. Every
 * render state gets this fixed texture, and the model is scaled uniformly by 1.65.
 */
package com.belbevo.dayun.client.render;

import com.belbevo.dayun.Dayun;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.BlazeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class EmberWardenRenderer extends BlazeRenderer {
    private static final Identifier TEXTURE = Dayun.id("textures/entity/ember_warden.png");

    public EmberWardenRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(LivingEntityRenderState state, PoseStack poseStack) {
        // The same factor on all three axes enlarges the model while keeping its proportions.
        poseStack.scale(1.65F, 1.65F, 1.65F);
    }
}
