/*
 * Draws the infernal tyrant with the wither skeleton model and animations inherited from
 * WitherSkeletonRenderer. Every skeleton state gets this one texture, and the model is scaled by
 * 1.35.
 */
package com.belbevo.dayun.client.render;

import com.belbevo.dayun.Dayun;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherSkeletonRenderer;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;

public final class InfernalTyrantRenderer extends WitherSkeletonRenderer {
    private static final Identifier TEXTURE = Dayun.id("textures/entity/infernal_tyrant.png");

    public InfernalTyrantRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(SkeletonRenderState state, PoseStack poseStack) {
        // A uniform scale keeps the model's proportions, making every part 1.35 times larger.
        poseStack.scale(1.35F, 1.35F, 1.35F);
    }
}
