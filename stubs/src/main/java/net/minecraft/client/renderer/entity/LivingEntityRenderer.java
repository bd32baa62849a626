// Stand-in for Minecraft 26.1's living entity renderer (model, texture, scale hook, RenderLivingEvent), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Body and head rotations are read from the current tick without interpolation, and
        // walkAnimationPos, deathTime, hasRedOverlay and isInvisibleToPlayer stay at their
        // defaults.
        state.bodyRot = entity.yBodyRot;
        state.yRot = Mth.wrapDegrees(entity.getYHeadRot() - entity.yBodyRot);
        state.xRot = entity.getXRot();
        state.walkAnimationSpeed = entity.walkAnimation.speed();
        state.pose = entity.getPose();
        state.isInWater = entity.isInWater();
        state.isBaby = entity.isBaby();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (RenderLivingEvent.Pre.BUS.post(new RenderLivingEvent.Pre<>(state, poseStack, submitNodeCollector, camera))) {
            return;
        }
        float ageScale = state.isBaby ? 0.5F : 1.0F;
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - state.bodyRot));
        poseStack.scale(ageScale, ageScale, ageScale);
        scale(state, poseStack);
        model.setupAnim(state);
        if (!state.isInvisibleToPlayer) {
            submitNodeCollector.submitModel(model, state, poseStack,
                    RenderTypes.entityCutoutNoCull(getTextureLocation(state)), state.lightCoords,
                    OverlayTexture.pack(0.0F, state.hasRedOverlay));
        }
        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, camera);
    }
}
