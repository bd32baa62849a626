// Stand-in for Minecraft 26.1's entity renderer base (extract a state, then submit it), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;
    protected float shadowStrength = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.entityType = entity.getType();
        state.x = Mth.lerp(partialTick, entity.xOld, entity.getX());
        state.y = Mth.lerp(partialTick, entity.yOld, entity.getY());
        state.z = Mth.lerp(partialTick, entity.zOld, entity.getZ());
        state.boundingBoxHeight = entity.getBbHeight();
        // lightCoords is never set here, so every state keeps its fixed default, where the game
        // computes it from the light at the entity's position.
        state.nameTag = entity.getCustomName();
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (state.nameTag != null) {
            poseStack.pushPose();
            poseStack.translate(0.0F, state.boundingBoxHeight + 0.5F, 0.0F);
            submitNodeCollector.submitNameTag(poseStack, state.nameTag, state.lightCoords);
            poseStack.popPose();
        }
    }
}
