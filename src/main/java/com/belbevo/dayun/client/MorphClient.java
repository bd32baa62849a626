package com.belbevo.dayun.client;

import com.belbevo.dayun.logic.MorphStateRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.parrot.Parrot;
import net.minecraft.world.entity.monster.cubemob.AbstractCubeMob;
import net.minecraftforge.client.event.RenderLivingEvent;

public final class MorphClient {
    /**
     * Player UUID to morph id; a missing entry means the player is shown normally.
     */
    private static final Map<UUID, String> ACTIVE_MORPHS = new HashMap<>();
    private static final Map<UUID, CachedMorph> DUMMIES = new HashMap<>();
    /**
     * True only while a replacement is being submitted, so that a render event fired from inside
     * that submit is let through untouched.
     */
    private static boolean renderingReplacement;

    private MorphClient() {
    }

    public static void register() {
        // Returning true from the listener cancels the player's own render, so the dummy is drawn
        // instead of the player rather than on top of it.
        RenderLivingEvent.Pre.BUS.addListener(MorphClient::replacePlayerRender);
    }

    public static void receiveCatalog(List<String> unlocked, String current) {
        Minecraft minecraft = Minecraft.getInstance();
        // Screen creation is handed to the client thread through execute, not run on the calling
        // thread.
        minecraft.execute(() -> minecraft.setScreenAndShow(new MorphBestiaryScreen(unlocked, current)));
    }

    public static void receiveState(UUID playerId, String entityType) {
        Minecraft.getInstance().execute(() -> {
            // A null or empty type clears the morph, and the registry is given the empty string.
            // Otherwise the new id is stored, and the cached dummy is dropped only when the id
            // changed. For example, going from "a" to "b" rebuilds the dummy, while resending "a"
            // keeps it.
            if (entityType == null || entityType.isEmpty()) {
                ACTIVE_MORPHS.remove(playerId);
                DUMMIES.remove(playerId);
                MorphStateRegistry.set(playerId, "");
            } else {
                String old = ACTIVE_MORPHS.put(playerId, entityType);
                MorphStateRegistry.set(playerId, entityType);
                if (!entityType.equals(old)) {
                    DUMMIES.remove(playerId);
                }
            }
            // The player's size can depend on the morph, so refreshDimensions is called on the
            // matching loaded player.
            if (Minecraft.getInstance().level != null) {
                for (AbstractClientPlayer player : Minecraft.getInstance().level.players()) {
                    if (player.getUUID().equals(playerId)) {
                        // When the morph is cleared, the player is first set to not swimming and
                        // to the standing pose, so the refresh computes a standing hitbox.
                        if (entityType == null || entityType.isEmpty()) {
                            player.setSwimming(false);
                            player.setPose(Pose.STANDING);
                        }
                        player.refreshDimensions();
                        break;
                    }
                }
            }
        });
    }

    private static boolean replacePlayerRender(RenderLivingEvent.Pre event) {
        // Every early return gives false, which leaves the normal player render in place. That
        // covers re-entry, a non-player state, an unknown entity, no morph, and no dummy.
        if (renderingReplacement || !(event.getState() instanceof AvatarRenderState avatarState)) {
            return false;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The avatar state's numeric id is mapped back to the live player entity in the current
        // level.
        if (minecraft.level == null || !(minecraft.level.getEntity(avatarState.id) instanceof AbstractClientPlayer player)) {
            return false;
        }
        String morphId = ACTIVE_MORPHS.get(player.getUUID());
        if (morphId == null || morphId.isEmpty()) {
            return false;
        }

        LivingEntity dummy = getOrCreateDummy(player.getUUID(), morphId);
        if (dummy == null) {
            return false;
        }
        syncDummyState(player, dummy);
        dummy.setYRot(player.getYRot());
        dummy.setXRot(player.getXRot());
        dummy.setYHeadRot(player.getYHeadRot());
        dummy.setYBodyRot(player.yBodyRot);

        EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
        EntityRenderer renderer = dispatcher.getRenderer(dummy);
        float partialTick = minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // The dummy's own renderer builds its state. Then the player's already-interpolated motion
        // fields overwrite the matching fields, so rotation and limb swing follow the player frame
        // by frame.
        EntityRenderState replacementState = renderer.createRenderState(dummy, partialTick);
        if (replacementState instanceof LivingEntityRenderState livingState) {
            copyMotionState(avatarState, livingState);
        }
        // The flag is cleared in finally, so a failing submit cannot leave every later player
        // render skipped.
        renderingReplacement = true;
        try {
            renderer.submit(replacementState, event.getPoseStack(), event.getNodeCollector(), event.getCameraState());
        } finally {
            renderingReplacement = false;
        }
        return true;
    }

    /**
     * Copies the current, previous and old positions plus tickCount, so the dummy interpolates
     * between the same points as the player and any tick-driven animation runs in step.
     */
    private static void syncDummyState(AbstractClientPlayer player, LivingEntity dummy) {
        dummy.setPos(player.position());
        dummy.xo = player.xo;
        dummy.yo = player.yo;
        dummy.zo = player.zo;
        dummy.xOld = player.xOld;
        dummy.yOld = player.yOld;
        dummy.zOld = player.zOld;
        dummy.tickCount = player.tickCount;
        dummy.setOnGround(player.onGround());
        dummy.setDeltaMovement(player.getDeltaMovement());
        // Parrot wings are driven from the player's tick count rather than the parrot's own
        // flight. At tickCount 10, oFlap is 6.48 and flap is 7.2. On the ground with a walk speed
        // of 0.1, the flap strength is min(0.35, 0.14) = 0.14; in the air it is 1.0.
        if (dummy instanceof Parrot parrot) {
            float previousPhase = Math.max(0, player.tickCount - 1) * 0.72F;
            float phase = player.tickCount * 0.72F;
            float flapStrength = player.onGround() ? Math.min(0.35F, player.walkAnimation.speed() * 1.4F) : 1.0F;
            parrot.oFlap = previousPhase;
            parrot.flap = phase;
            parrot.oFlapSpeed = flapStrength;
            parrot.flapSpeed = flapStrength;
        }
        // Cube mobs pulse with sin(tick * 0.52) * 0.32, so squish stays within ±0.32. Math.max(0,
        // tick - 1) keeps the previous phase at 0 on tick 0.
        if (dummy instanceof AbstractCubeMob cubeMob) {
            float previousSquish = (float) Math.sin(Math.max(0, player.tickCount - 1) * 0.52F) * 0.32F;
            float squish = (float) Math.sin(player.tickCount * 0.52F) * 0.32F;
            cubeMob.oSquish = previousSquish;
            cubeMob.squish = squish;
            cubeMob.targetSquish = squish;
        }
    }

    /**
     * Returns null when there is no level, the id does not resolve, or the type does not create a
     * living entity. The caller then falls back to the normal player render.
     */
    private static LivingEntity getOrCreateDummy(UUID playerId, String morphId) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return null;
        }
        CachedMorph cached = DUMMIES.get(playerId);
        // The cache entry is reused only for the same morph id in the same level object, so after
        // a level change a fresh dummy is made in the new level.
        if (cached != null && cached.entityType().equals(morphId) && cached.entity().level() == minecraft.level) {
            return cached.entity();
        }
        EntityType<?> type = MorphStateRegistry.resolve(morphId);
        if (type == null) {
            return null;
        }
        Entity created = type.create(minecraft.level, EntitySpawnReason.LOAD);
        if (created instanceof LivingEntity living) {
            // The baby flag can only be applied to Mob subtypes; other living types ignore it.
            if (living instanceof Mob mob && MorphStateRegistry.isBaby(morphId)) mob.setBaby(true);
            // Negative id range keeps the dummy clear of real entity ids
            living.setId(Integer.MIN_VALUE + Math.abs(playerId.hashCode() % 1_000_000));
            // Replaces any cache entry for this player that had a different id or level.
            DUMMIES.put(playerId, new CachedMorph(morphId, living));
            return living;
        }
        return null;
    }

    /**
     * Copies rotation, walk cycle, pose, water and spin-attack flags, the hurt overlay,
     * invisibility and death time from the player's state onto the dummy's state.
     */
    private static void copyMotionState(AvatarRenderState source, LivingEntityRenderState target) {
        target.bodyRot = source.bodyRot;
        target.yRot = source.yRot;
        target.xRot = source.xRot;
        target.walkAnimationPos = source.walkAnimationPos;
        target.walkAnimationSpeed = source.walkAnimationSpeed;
        target.pose = source.pose;
        target.isInWater = source.isInWater;
        target.isAutoSpinAttack = source.isAutoSpinAttack;
        target.hasRedOverlay = source.hasRedOverlay;
        target.isInvisibleToPlayer = source.isInvisibleToPlayer;
        target.deathTime = source.deathTime;
    }

    /**
     * Pairs a dummy with the morph id it was created for.
     */
    private record CachedMorph(String entityType, LivingEntity entity) {
    }
}
