// Stand-in for Minecraft 26.1's minecart renderer base (extractRenderState and submit are declared here: mixin targets), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

public abstract class AbstractMinecartRenderer<T extends AbstractMinecart, S extends MinecartRenderState>
        extends EntityRenderer<T, S> {
    protected final EntityModel<MinecartRenderState> model = EntityModel.of("minecart", "bottom", "front", "back", "left", "right");

    public AbstractMinecartRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.7F;
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.yRot = entity.getYRot();
        state.xRot = entity.getXRot();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        super.submit(state, poseStack, submitNodeCollector, camera);
        poseStack.pushPose();
        poseStack.translate(0.0F, 0.375F, 0.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - state.yRot));
        poseStack.mulPose(Axis.ZP.rotationDegrees(-state.xRot));
        model.setupAnim(state);
        // Submits only the cart body, with none of the display block the game draws inside a
        // minecart.
        submitNodeCollector.submitModel(model, state, poseStack,
                RenderTypes.entitySolid(Identifier.withDefaultNamespace("textures/entity/minecart.png")),
                state.lightCoords, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
