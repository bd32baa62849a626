/*
 * Renders with the wither skeleton model and animations, taking its texture and uniform scale from
 * the constructor. The same class can therefore be built several times for bosses that differ only
 * in skin and size.
 */
package com.belbevo.dayun.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherSkeletonRenderer;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;

public final class LuckyBossRenderer extends WitherSkeletonRenderer {
    private final Identifier texture;
    private final float modelScale;

    /**
     * Both values are fixed for the life of the renderer, and every render state uses them.
     */
    public LuckyBossRenderer(EntityRendererProvider.Context context, Identifier texture, float modelScale) {
        super(context);
        this.texture = texture;
        this.modelScale = modelScale;
    }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) {
        return texture;
    }

    @Override
    protected void scale(SkeletonRenderState state, PoseStack poseStack) {
        // The single modelScale is applied on all three axes.
        poseStack.scale(modelScale, modelScale, modelScale);
    }
}
