// Stand-in for Minecraft 26.1's entity render dispatcher (finds an entity's renderer, submits it), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final EntityRendererProvider.Context context;
    private Map<EntityType<?>, EntityRenderer<?, ?>> renderers = Map.of();
    private int builtFrom = -1;
    private final Map<Class<?>, EntityRenderer<?, ?>> kindRenderers = new HashMap<>();

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.context = new EntityRendererProvider.Context(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        Map<EntityType<?>, EntityRendererProvider<?>> providers = EntityRenderers.providers();
        if (builtFrom != providers.size()) {
            renderers = EntityRenderers.createEntityRenderers(context);
            builtFrom = providers.size();
        }
        EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
        if (renderer == null) {
            renderer = kindRenderers.computeIfAbsent(kindOf(entity), this::createKindRenderer);
        }
        return (EntityRenderer<? super T, ?>) renderer;
    }

    private static Class<?> kindOf(Entity entity) {
        if (entity instanceof AbstractClientPlayer) {
            return AbstractClientPlayer.class;
        }
        if (entity instanceof Blaze) {
            return Blaze.class;
        }
        if (entity instanceof Ravager) {
            return Ravager.class;
        }
        if (entity instanceof WitherSkeleton) {
            return WitherSkeleton.class;
        }
        if (entity instanceof AbstractMinecart) {
            return AbstractMinecart.class;
        }
        if (entity instanceof LivingEntity) {
            return LivingEntity.class;
        }
        return Entity.class;
    }

    private EntityRenderer<?, ?> createKindRenderer(Class<?> kind) {
        if (kind == AbstractClientPlayer.class) {
            return new AvatarRenderer(context);
        }
        if (kind == Blaze.class) {
            return new BlazeRenderer(context);
        }
        if (kind == Ravager.class) {
            return new RavagerRenderer(context);
        }
        if (kind == WitherSkeleton.class) {
            return new WitherSkeletonRenderer(context);
        }
        if (kind == AbstractMinecart.class) {
            return new MinecartRenderer(context);
        }
        if (kind == LivingEntity.class) {
            return new DefaultLivingRenderer(context);
        }
        return new DefaultEntityRenderer(context);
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
