// Stand-in for Minecraft 26.1's wither skeleton renderer, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;

public class WitherSkeletonRenderer extends HumanoidMobRenderer<WitherSkeleton, SkeletonRenderState, HumanoidModel<SkeletonRenderState>> {
    public WitherSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>("wither_skeleton"), 0.5F);
    }

    @Override
    public SkeletonRenderState createRenderState() {
        return new SkeletonRenderState();
    }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/skeleton/wither_skeleton.png");
    }

    @Override
    protected void scale(SkeletonRenderState state, PoseStack poseStack) {
        poseStack.scale(1.2F, 1.2F, 1.2F);
    }
}
