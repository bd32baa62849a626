// Stand-in for Forge's living entity render events, for running the dayun mod without the game.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class RenderLivingEvent<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    private final S state;
    private final PoseStack poseStack;
    private final SubmitNodeCollector nodeCollector;
    private final CameraRenderState cameraState;

    protected RenderLivingEvent(S state, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraState) {
        this.state = state;
        this.poseStack = poseStack;
        this.nodeCollector = nodeCollector;
        this.cameraState = cameraState;
    }

    public S getState() {
        return state;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public SubmitNodeCollector getNodeCollector() {
        return nodeCollector;
    }

    public CameraRenderState getCameraState() {
        return cameraState;
    }

    /**
     * Only Pre exists in this stub; Forge also has a Post event, posted after the entity is
     * rendered.
     */
    public static final class Pre<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
            extends RenderLivingEvent<T, S, M> {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static final CancellableEventBus<Pre<?, ?, ?>> BUS = (CancellableEventBus) CancellableEventBus.create(Pre.class);

        public Pre(S state, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraState) {
            super(state, poseStack, nodeCollector, cameraState);
        }
    }
}
