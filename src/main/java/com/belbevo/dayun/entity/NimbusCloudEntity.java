/*
 * A server-driven flying mount for one owning player: it flies to the player, lifts them aboard,
 * carries them under their movement keys, and flies off and removes itself when dismissed. Each
 * server tick advances a four-phase machine (approach, boarding, riding, departing), with
 * phaseTicks counting ticks inside the current phase and reset at each transition. While riding,
 * sprinting or a dash started through beginDash rams nearby living entities, and a per-target
 * cooldown map limits repeat hits. The cloud refuses damage, is not saved, and reports its removal
 * to NimbusCloudSystem with the owner id.
 */
package com.belbevo.dayun.entity;

import com.belbevo.dayun.logic.NimbusCloudSystem;
import com.belbevo.dayun.registry.DayunItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class NimbusCloudEntity extends Entity {
    private static final DustParticleOptions GOLD = new DustParticleOptions(0xFFD65A, 0.82f);
    /**
     * Ticks a normal approach may last before boarding is forced; an emergency catch uses 24
     * instead.
     */
    private static final int APPROACH_TIMEOUT = 52;
    /**
     * Ticks of boarding glide before mounting; an emergency catch uses 3.
     */
    private static final int BOARD_TICKS = 7;
    /**
     * Gap between the cloud's origin and the rider's feet; boarding, getPassengerRidingPosition
     * and positionRider all use it, so they stay in agreement.
     */
    private static final double RIDER_HEIGHT = 0.68D;

    /**
     * Null until setOwner is called; while null, getOwner returns null and the first server tick
     * begins dismissal.
     */
    private @Nullable UUID ownerId;
    private Phase phase = Phase.APPROACH;
    /**
     * Incremented before the phase handler runs, so a handler sees 1 on its first tick after a
     * transition.
     */
    private int phaseTicks;
    private boolean dismissing;
    /**
     * Emergency catch makes the approach faster (speed clamped to 0.78–1.72), shorter (24 ticks),
     * looser (catch within 1.25), with a smaller upward kick (0.30) and a 3-tick boarding.
     */
    private boolean emergencyCatch;
    /**
     * Remaining dash ticks; only tickRiding counts them down, and the dash direction is not
     * updated meanwhile.
     */
    private int dashTicks;
    private Vec3 dashDirection = Vec3.ZERO;
    /**
     * Maps an entity id to the tickCount at which it may be rammed again; expired entries are
     * pruned on each ram pass.
     */
    private final Map<Integer, Integer> ramCooldowns = new HashMap<>();

    public NimbusCloudEntity(EntityType<? extends NimbusCloudEntity> entityType, Level level) {
        super(entityType, level);
        // Gravity is off because every phase sets position or velocity explicitly each tick.
        this.setNoGravity(true);
    }

    public void setOwner(ServerPlayer player) {
        this.ownerId = player.getUUID();
    }

    public void setEmergencyCatch(boolean emergencyCatch) {
        this.emergencyCatch = emergencyCatch;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    /**
     * Accepted only while riding with the owner mounted as the first passenger and a non-zero look
     * vector; it locks the normalized look as the heading for 12 ticks at 2.15 blocks per tick and
     * reports whether the dash began.
     */
    public boolean beginDash(ServerPlayer owner) {
        if (phase != Phase.RIDING || owner.getVehicle() != this || getFirstPassenger() != owner) {
            return false;
        }

        Vec3 look = owner.getLookAngle();
        if (look.lengthSqr() < 0.001D) {
            return false;
        }

        dashDirection = look.normalize();
        dashTicks = 12;
        setDeltaMovement(dashDirection.scale(2.15D));
        // Marks the owner so its velocity is resent to the client.
        owner.hurtMarked = true;
        return true;
    }

    /**
     * Idempotent through the dismissing flag; a mounted player is dropped with fall distance
     * cleared, a slight downward nudge and 100 ticks of slow falling.
     */
    public void beginDismissal() {
        if (dismissing) {
            return;
        }

        dismissing = true;
        phase = Phase.DEPARTING;
        phaseTicks = 0;
        Entity passenger = getFirstPassenger();
        if (passenger instanceof ServerPlayer player) {
            player.stopRiding();
            player.fallDistance = 0.0D;
            player.setDeltaMovement(player.getDeltaMovement().add(0.0D, -0.12D, 0.0D));
            player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0, false, false, true));
            player.sendOverlayMessage(Component.translatable("message.dayun.nimbus_off"));
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) {
            return;
        }

        // A missing, dead or other-level owner starts dismissal, but the phase switch still runs
        // this tick, so every handler must accept a null owner.
        ServerPlayer owner = getOwner();
        if (owner == null || !owner.isAlive() || owner.level() != this.level()) {
            beginDismissal();
        }

        this.phaseTicks++;
        switch (phase) {
            case APPROACH -> tickApproach(owner);
            case BOARDING -> tickBoarding(owner);
            case RIDING -> tickRiding(owner);
            case DEPARTING -> tickDeparting(owner);
        }
    }

    /**
     * Flies straight at a point 0.22 above the owner's feet with collision off, at a speed
     * proportional to distance: normally 10 blocks away gives 2.0 clamped to 1.15, and 1 block
     * gives 0.20 raised to 0.38.
     */
    private void tickApproach(@Nullable ServerPlayer owner) {
        if (owner == null) {
            return;
        }

        this.noPhysics = true;
        Vec3 target = owner.position().add(0.0D, 0.22D, 0.0D);
        Vec3 toTarget = target.subtract(this.position());
        double distance = toTarget.length();
        double speed = this.emergencyCatch ? Mth.clamp(distance * 0.36D, 0.78D, 1.72D) : Mth.clamp(distance * 0.20D, 0.38D, 1.15D);
        // Avoids dividing by zero when the cloud already sits on the target.
        Vec3 movement = distance < 0.001D ? Vec3.ZERO : toTarget.scale(speed / distance);

        this.setDeltaMovement(movement);
        this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
        this.setYRot(owner.getYRot());
        spawnTrail(2);

        int approachTimeout = this.emergencyCatch ? 24 : APPROACH_TIMEOUT;
        double catchDistance = this.emergencyCatch ? 1.25D : 0.85D;
        // Boarding starts on proximity or timeout; the cloud snaps under the owner, who is kicked
        // upward 0.58 (0.30 in an emergency) while the cloud settles below.
        if (distance < catchDistance || phaseTicks >= approachTimeout) {
            this.setPos(owner.getX(), owner.getY() + 0.05D, owner.getZ());
            this.phase = Phase.BOARDING;
            this.phaseTicks = 0;
            owner.setDeltaMovement(owner.getDeltaMovement().x, this.emergencyCatch ? 0.30D : 0.58D, owner.getDeltaMovement().z);
            owner.hurtMarked = true;
            ServerLevel level = (ServerLevel) this.level();
            level.sendParticles(ParticleTypes.CLOUD, owner.getX(), owner.getY() + 0.15D, owner.getZ(), 18, 0.72D, 0.16D, 0.72D, 0.055D);
            level.sendParticles(GOLD, owner.getX(), owner.getY() + 0.20D, owner.getZ(), 20, 0.68D, 0.22D, 0.68D, 0.08D);
            level.playSound(null, this.blockPosition(), SoundEvents.BREEZE_WIND_CHARGE_BURST.value(), SoundSource.PLAYERS, 1.0F, 1.25F);
        }
    }

    /**
     * Each tick closes 52% of the horizontal gap and 38% of the vertical gap to a point
     * RIDER_HEIGHT below the owner, then snaps and force-mounts the owner; a refused mount
     * dismisses the cloud.
     */
    private void tickBoarding(@Nullable ServerPlayer owner) {
        if (owner == null) {
            return;
        }

        this.noPhysics = true;
        double targetY = owner.getY() - RIDER_HEIGHT;
        this.setPos(
            Mth.lerp(0.52D, this.getX(), owner.getX()),
            Mth.lerp(0.38D, this.getY(), targetY),
            Mth.lerp(0.52D, this.getZ(), owner.getZ())
        );
        this.setDeltaMovement(Vec3.ZERO);
        spawnTrail(1);

        int boardingTicks = this.emergencyCatch ? 3 : BOARD_TICKS;
        if (phaseTicks >= boardingTicks) {
            this.setPos(owner.getX(), owner.getY() - RIDER_HEIGHT, owner.getZ());
            if (owner.startRiding(this, true, true)) {
                this.phase = Phase.RIDING;
                this.phaseTicks = 0;
                this.noPhysics = false;
                owner.fallDistance = 0.0D;
                owner.sendOverlayMessage(Component.translatable("message.dayun.nimbus_controls"));
                this.level().playSound(null, this.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.1F, 1.35F);
            } else {
                beginDismissal();
            }
        }
    }

    /**
     * Riding ends when the owner is gone, is no longer on this cloud, or stops holding the staff
     * in the main hand.
     */
    private void tickRiding(@Nullable ServerPlayer owner) {
        if (owner == null || owner.getVehicle() != this || !owner.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            beginDismissal();
            return;
        }

        this.noPhysics = false;
        // Movement is computed on the server from the last input the client sent, matching the
        // non-authoritative client overrides.
        Input input = owner.getLastClientInput();
        boolean dashing = dashTicks > 0;
        Vec3 desired = dashing ? dashDirection : desiredMovement(owner, input);
        double speed = dashing ? 2.15D : (input.sprint() ? 0.82D : 0.58D);
        // Forward plus strafe yields length √2 because the two vectors are orthogonal units;
        // normalizing keeps diagonal travel no faster than straight travel.
        if (desired.lengthSqr() > 1.0D) {
            desired = desired.normalize();
        }

        desired = desired.scale(speed);
        // Holding jump replaces the vertical component with a 0.42 climb, overriding any
        // pitch-based climb or dive.
        if (!dashing && input.jump()) {
            desired = new Vec3(desired.x, 0.42D, desired.z);
        }

        // Eases velocity toward the target each tick: from rest with a desired x of 0.58, walking
        // gives 0.197 after one tick, while a dash takes 78% of the gap.
        Vec3 current = this.getDeltaMovement();
        Vec3 smoothed = new Vec3(
            Mth.lerp(dashing ? 0.78D : 0.34D, current.x, desired.x),
            Mth.lerp(dashing ? 0.78D : 0.42D, current.y, desired.y),
            Mth.lerp(dashing ? 0.78D : 0.34D, current.z, desired.z)
        );
        // With no input the lerp alone keeps 66% of velocity; this extra 0.72 leaves about 48% per
        // tick so the cloud stops quickly.
        if (desired.lengthSqr() < 0.002D) {
            smoothed = smoothed.scale(0.72D);
        }

        this.setYRot(owner.getYRot());
        this.setDeltaMovement(smoothed);
        // Collision is on in this phase, so MoverType.SELF movement is stopped by blocks.
        this.move(MoverType.SELF, smoothed);
        // The rider's own velocity is cleared each tick; positionRider carries them with the
        // cloud.
        owner.setDeltaMovement(Vec3.ZERO);
        owner.fallDistance = 0.0D;
        owner.hurtMarked = true;

        // Horizontal speed squared above 0.18 is about 0.42 blocks per tick, so ramming begins
        // only once sprint or dash speed has built up.
        if ((input.sprint() || dashing) && smoothed.horizontalDistanceSqr() > 0.18D) {
            ramNearbyTargets(owner, smoothed);
        }

        if (dashing) {
            dashTicks--;
            spawnTrail(6);
        } else if (this.tickCount % 2 == 0) {
            spawnTrail(2);
        }
    }

    /**
     * Hits every living entity in the enlarged box other than the owner and its allies for 7
     * player-attack damage with knockback along the horizontal heading, then blocks that entity
     * for 18 ticks.
     */
    private void ramNearbyTargets(ServerPlayer owner, Vec3 movement) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        // Pruning first keeps the map limited to recently hit ids and frees expired ones for this
        // pass.
        ramCooldowns.entrySet().removeIf(e -> e.getValue() <= this.tickCount);
        Vec3 horizontal = new Vec3(movement.x, 0.0D, movement.z);
        // Nearly vertical motion has no usable heading for knockback, so no ram happens.
        if (horizontal.lengthSqr() < 0.01D) {
            return;
        }
        Vec3 direction = horizontal.normalize();
        AABB box = this.getBoundingBox().inflate(0.58D, 0.82D, 0.58D);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, box,
                t -> t != owner && t.isAlive() && !owner.isAlliedTo(t))) {
            if (ramCooldowns.containsKey(target.getId())) {
                continue;
            }
            target.hurt(owner.damageSources().playerAttack(owner), 7.0F);
            ramCooldowns.put(target.getId(), this.tickCount + 18);
            target.push(direction.x * 1.15D, 0.36D, direction.z * 1.15D);
            target.hurtMarked = true;
            double impactY = target.getY() + target.getBbHeight() * 0.55D;
            level.sendParticles(GOLD, target.getX(), impactY, target.getZ(), 14, 0.30D, 0.24D, 0.30D, 0.07D);
            level.sendParticles(ParticleTypes.CRIT, target.getX(), impactY, target.getZ(), 7, 0.24D, 0.20D, 0.24D, 0.10D);
            level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, SoundSource.PLAYERS, 0.95F, 0.82F);
        }
    }

    /**
     * Forward and back follow the full look vector, so pitch makes the cloud climb or dive; the
     * result can reach length √2 and the caller normalizes it.
     */
    private Vec3 desiredMovement(ServerPlayer owner, Input input) {
        float yaw = owner.getYRot() * Mth.DEG_TO_RAD;
        float pitch = owner.getXRot() * Mth.DEG_TO_RAD;
        // At yaw 0 and pitch 0 this gives (0, 0, 1); pitch -90 gives straight up.
        Vec3 look = new Vec3(-Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
        // Horizontal perpendicular to the yaw, to the player's right, for strafing; it ignores pitch.
        Vec3 strafe = new Vec3(-Mth.cos(yaw), 0.0D, -Mth.sin(yaw));
        // Pressing both opposing keys cancels to zero.
        double forward = (input.forward() ? 1.0D : 0.0D) - (input.backward() ? 1.0D : 0.0D);
        double side = (input.right() ? 1.0D : 0.0D) - (input.left() ? 1.0D : 0.0D);
        return look.scale(forward).add(strafe.scale(side));
    }

    /**
     * Flies away from the owner tilted upward, speeding from 0.52 by 0.018 per tick (0.844 at tick
     * 18), and discards itself on tick 18.
     */
    private void tickDeparting(@Nullable ServerPlayer owner) {
        this.noPhysics = true;
        Vec3 away;
        if (owner != null) {
            away = this.position().subtract(owner.position()).normalize().add(0.0D, 0.32D, 0.0D).normalize();
        } else {
            // Without an owner the cloud leaves along a fixed upward diagonal.
            away = new Vec3(0.45D, 0.28D, 0.45D).normalize();
        }

        double speed = 0.52D + (phaseTicks * 0.018D);
        this.setDeltaMovement(away.scale(speed));
        this.setPos(this.getX() + this.getDeltaMovement().x, this.getY() + this.getDeltaMovement().y, this.getZ() + this.getDeltaMovement().z);
        spawnTrail(2);

        if (phaseTicks >= 18) {
            discard();
        }
    }

    /**
     * Particles are placed behind the cloud by offsetting against its velocity; gold dust gets one
     * more than count and an end-rod spark appears every third tick.
     */
    private void spawnTrail(int count) {
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        Vec3 motion = this.getDeltaMovement();
        double x = this.getX() - motion.x * 1.2D;
        double y = this.getY() + 0.12D - motion.y * 0.45D;
        double z = this.getZ() - motion.z * 1.2D;
        level.sendParticles(ParticleTypes.CLOUD, x, y, z, count, 0.42D, 0.12D, 0.42D, 0.025D);
        level.sendParticles(GOLD, x, y + 0.08D, z, count + 1, 0.35D, 0.16D, 0.35D, 0.035D);
        if (this.tickCount % 3 == 0) {
            level.sendParticles(ParticleTypes.END_ROD, x, y + 0.12D, z, 1, 0.22D, 0.12D, 0.22D, 0.01D);
        }
    }

    /**
     * Looks the UUID up among this level's players only, so an owner in another dimension resolves
     * to null.
     */
    private @Nullable ServerPlayer getOwner() {
        if (ownerId == null || !(this.level() instanceof ServerLevel level)) {
            return null;
        }

        return level.getPlayerByUUID(ownerId) instanceof ServerPlayer player ? player : null;
    }

    /**
     * Keeps the riding point RIDER_HEIGHT above the origin, identical to positionRider.
     */
    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return this.position().add(0.0D, RIDER_HEIGHT, 0.0D);
    }

    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction positionUpdater) {
        if (this.hasPassenger(passenger)) {
            positionUpdater.accept(passenger, this.getX(), this.getY() + RIDER_HEIGHT, this.getZ());
        }
    }

    /**
     * The first living passenger steers.
     */
    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    /**
     * Neither client authority flag is set, so movement is always driven by tickRiding on the
     * server.
     */
    @Override
    public boolean isClientAuthoritative() {
        return false;
    }

    @Override
    protected boolean isLocalClientAuthoritative() {
        return false;
    }

    /**
     * The rider stands on the cloud instead of sitting.
     */
    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    /**
     * Accepts a single passenger, and only the owner, matched by UUID.
     */
    @Override
    protected boolean canAddPassenger(Entity passenger) {
        return this.getPassengers().isEmpty() && passenger instanceof ServerPlayer player && this.ownerId != null && this.ownerId.equals(player.getUUID());
    }

    /**
     * All damage is refused, so the cloud is never hurt or killed.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        return false;
    }

    /**
     * No synced data is defined; clients only see position and motion.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Nothing is read or written, so ownerId, phase and cooldowns are never persisted.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    /**
     * Not written to disk, so an unloaded or saved world drops the cloud.
     */
    @Override
    public boolean shouldBeSaved() {
        return false;
    }

    @Override
    public PushReaction getPistonPushReaction() {
        return PushReaction.IGNORE;
    }

    /**
     * Every removal reason, including the discard after departing, notifies NimbusCloudSystem on
     * the server with the owner captured beforehand.
     */
    @Override
    public void remove(Entity.RemovalReason reason) {
        UUID owner = this.ownerId;
        super.remove(reason);
        if (!this.level().isClientSide() && owner != null) {
            NimbusCloudSystem.cloudRemoved(owner, this);
        }
    }

    /**
     * Phases advance only forward; any phase can jump to DEPARTING through beginDismissal.
     */
    private enum Phase {
        APPROACH,
        BOARDING,
        RIDING,
        DEPARTING
    }
}
