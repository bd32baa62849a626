/*
 * Draws the lava behemoth with the ravager model and animations inherited from RavagerRenderer.
 * Every render state gets this fixed texture, and the model is scaled up uniformly by 1.55.
 */
package com.belbevo.dayun.client.render;

import com.belbevo.dayun.Dayun;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RavagerRenderer;
import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.minecraft.resources.Identifier;

public final class LavaBehemothRenderer extends RavagerRenderer {
    private static final Identifier TEXTURE = Dayun.id("textures/entity/lava_behemoth.png");

    public LavaBehemothRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(RavagerRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(RavagerRenderState state, PoseStack poseStack) {
        // An equal factor on each axis keeps the ravager's shape while enlarging it.
        poseStack.scale(1.55F, 1.55F, 1.55F);
    }
}
