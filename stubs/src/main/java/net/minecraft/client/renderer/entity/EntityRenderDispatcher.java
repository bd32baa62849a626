// Stand-in for Minecraft 26.1's entity render dispatcher (finds an entity's renderer, submits it), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    private final Map<Object, EntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        // Unlike the game, which returns no renderer for an unregistered type, any type without a
        // provider gets one chosen by the entity's class, cached per class; registered ones are
        // cached per provider, so each provider builds a single renderer.
        EntityRendererProvider<?> provider = EntityRenderers.providers().get(entity.getType());
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(provider != null ? provider : entity.getClass(),
                key -> provider != null ? provider.create(context) : switch (entity) {
                    case AbstractClientPlayer player -> new AvatarRenderer(context);
                    case Blaze blaze -> new BlazeRenderer(context);
                    case Ravager ravager -> new RavagerRenderer(context);
                    case WitherSkeleton skeleton -> new WitherSkeletonRenderer(context);
                    case AbstractMinecart minecart -> new MinecartRenderer(context);
                    case LivingEntity living -> new DefaultLivingRenderer(context);
                    default -> new DefaultEntityRenderer(context);
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends Entity> void submit(E entity, float partialTick, PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        EntityRenderer renderer = getRenderer(entity);
        EntityRenderState state = renderer.createRenderState(entity, partialTick);
        poseStack.pushPose();
        poseStack.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
        renderer.submit(state, poseStack, submitNodeCollector, camera);
        poseStack.popPose();
    }
}
