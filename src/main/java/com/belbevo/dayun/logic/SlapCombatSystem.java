/*
 * Resolves a player's slap on the server. It rate-limits each player, picks the nearest living
 * target inside a cone in front, and then either stuns the target in place or, on a max-force slap
 * that wins a random roll, launches it and stuns it once it lands. Stunned mobs have their AI
 * switched off and their earlier no-AI flag kept in STUNNED_MOBS; other living entities get
 * slowness and weakness instead. The server tick first resolves pending landing stuns, then counts
 * down mob stuns and restores each flag when its stun ends. All three maps are static and are
 * emptied when the server stops.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.access.SlapInterruptible;
import com.belbevo.dayun.entity.SlapImmuneBoss;
import com.belbevo.dayun.registry.DayunItems;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public final class SlapCombatSystem {

    private static final double REACH = 5.0D;
    /**
     * Sweep angle in degrees at which a slap counts as max force. The glove lowers it from 92 to
     * 68, so full force is easier to reach.
     */
    private static final float BARE_MAX_FORCE_ANGLE = 92.0F;
    private static final float GLOVE_MAX_FORCE_ANGLE = 68.0F;
    /**
     * Measured in game-time ticks, so 10 ticks is half a second at 20 ticks per second.
     */
    private static final int SERVER_COOLDOWN_TICKS = 10;

    /**
     * Game time of each player's last accepted slap, used for the server-side cooldown.
     */
    private static final Map<UUID, Long> LAST_SLAP_TICK = new HashMap<>();
    /**
     * Keyed by the mob object, with the no-AI flag it had before its stun and the ticks left.
     */
    private static final Map<Mob, StunState> STUNNED_MOBS = new HashMap<>();
    private static final Map<LivingEntity, PendingLandingStun> PENDING_LANDING_STUNS = new HashMap<>();

    private SlapCombatSystem() {
    }

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(SlapCombatSystem::onServerTick);
        ServerStoppingEvent.BUS.addListener(event -> {
            // Gives each stunned mob back its earlier no-AI flag before the levels are saved, so a
            // stop never leaves mobs frozen.
            restoreAllMobs();
            PENDING_LANDING_STUNS.clear();
            LAST_SLAP_TICK.clear();
        });
    }

    public static void performSlap(ServerPlayer player, float requestedStrength, float requestedSweepDegrees, boolean rightward) {
        // Non-finite client values are rejected before any clamping or arithmetic uses them.
        if (!Float.isFinite(requestedStrength)
                || !Float.isFinite(requestedSweepDegrees)
                || player.isSpectator()
                || !player.isAlive()) {
            return;
        }

        ServerLevel level = player.level();
        long now = level.getGameTime();
        Long lastSlap = LAST_SLAP_TICK.get(player.getUUID());
        if (lastSlap != null && now - lastSlap < SERVER_COOLDOWN_TICKS) {
            return;
        }
        // The cooldown is recorded before the target search, so a slap that hits nothing still
        // uses it up.
        LAST_SLAP_TICK.put(player.getUUID(), now);

        float strength = Mth.clamp(requestedStrength, 0.18F, 1.0F);
        float sweepDegrees = Mth.clamp(requestedSweepDegrees, 0.0F, 140.0F);
        boolean wearingGlove = player.getOffhandItem().is(DayunItems.SLAP_GLOVE.get());
        float maxForceAngle = wearingGlove ? GLOVE_MAX_FORCE_ANGLE : BARE_MAX_FORCE_ANGLE;
        // For example, a 70-degree sweep is max force with the glove (70 >= 68) but not
        // bare-handed (70 < 92).
        boolean maxForceSlap = sweepDegrees >= maxForceAngle;
        LivingEntity target = findTarget(player);
        if (target == null) {
            level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.65F, 1.25F);
            return;
        }

        float damage = maxForceSlap ? 1.0F : 0.0F;
        // Maps the sweep from 22 degrees up to the max-force angle onto 0..1. A bare 57-degree
        // sweep gives (57-22)/70 = 0.5, so stun is 1+floor(0.25*19) = 5 ticks. Sweeps at or below
        // 22 give 1 tick, and max force always gives 24.
        float forceRatio = Mth.clamp((sweepDegrees - 22.0F) / (maxForceAngle - 22.0F), 0.0F, 1.0F);
        int stunTicks = maxForceSlap ? 24 : 1 + Mth.floor(forceRatio * forceRatio * 19.0F);

        Vec3 look = player.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0.0D, look.z);
        // When looking almost straight up or down the horizontal look is near zero, so +Z is used
        // in place of a normalized zero vector.
        if (forward.lengthSqr() < 1.0E-5D) {
            forward = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            forward = forward.normalize();
        }

        // A perpendicular offset of 0.34, with its sign set by rightward, skews the launch to one
        // side of the facing direction.
        Vec3 lateral = new Vec3(-forward.z, 0.0D, forward.x).scale(rightward ? 0.34D : -0.34D);
        Vec3 launchDirection = forward.add(lateral).normalize();
        // At strength 1.0 the glove gives a 0.92 launch chance and bare hands give 0.38; at the
        // 0.18 floor these are about 0.72 and 0.23.
        float launchChance = wearingGlove
                ? Mth.clamp(0.68F + strength * 0.24F, 0.68F, 0.92F)
                : Mth.clamp(0.20F + strength * 0.18F, 0.20F, 0.38F);
        boolean launchSucceeded = maxForceSlap && level.getRandom().nextFloat() < launchChance;
        double horizontalLaunch = wearingGlove ? 2.20D + strength * 2.80D : 0.65D + strength * 0.55D;
        double verticalLaunch = wearingGlove ? 0.68D + strength * 0.78D : 0.28D + strength * 0.18D;

        // Slap-immune bosses take only the max-force damage, with no stun, launch or interrupt,
        // and show smoke and a shield-block sound.
        if (target instanceof SlapImmuneBoss) {
            if (maxForceSlap) {
                target.hurt(player.damageSources().playerAttack(player), damage);
            }
            level.sendParticles(ParticleTypes.SMOKE, target.getX(), target.getY() + 1.8D, target.getZ(), 16, 0.45D, 0.7D, 0.45D, 0.03D);
            level.playSound(null, target.blockPosition(), SoundEvents.SHIELD_BLOCK.value(), SoundSource.HOSTILE, 1.1F, 0.6F);
            return;
        }

        if (maxForceSlap) {
            target.hurt(player.damageSources().playerAttack(player), damage);
        }
        if (launchSucceeded) {
            interruptAttack(target, stunTicks);
            // Any stun the mob already has is removed and its earlier flag restored, so the launch
            // starts clean; the new stun is applied on landing.
            clearCurrentStunForLaunch(target);
            target.push(launchDirection.x * horizontalLaunch, verticalLaunch, launchDirection.z * horizontalLaunch);
            // Marks the entity so the server sends its new velocity to clients.
            target.hurtMarked = true;
            // The stun waits for at least 4 ticks of flight and at most 60.
            PENDING_LANDING_STUNS.put(target, new PendingLandingStun(stunTicks, 60, 4));
            level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY() + target.getBbHeight() * 0.6D, target.getZ(),
                    14 + Mth.floor(strength * 18.0F), 0.45D, 0.55D, 0.45D, 0.22D);
            level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, SoundSource.PLAYERS,
                    1.1F + strength * 0.45F, 0.75F + strength * 0.25F);
        } else {
            applyStun(target, stunTicks);
            level.sendParticles(ParticleTypes.SWEEP_ATTACK, target.getX(), target.getY() + target.getBbHeight() * 0.6D, target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.8F, 1.2F);
        }
    }

    private static LivingEntity findTarget(ServerPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle().normalize();
        // The box is stretched along the look by REACH and padded by 2 blocks on every side; the
        // cone test then narrows the candidates.
        AABB search = player.getBoundingBox().expandTowards(look.scale(REACH)).inflate(2.0D);

        return player.level().getEntitiesOfClass(LivingEntity.class, search, target ->
                        target != player
                                && target.isAlive()
                                && !target.isSpectator()
                                && player.hasLineOfSight(target)
                                && isInsideSlapCone(eye, look, target))
                .stream()
                .min(Comparator.comparingDouble(target -> target.distanceToSqr(player)))
                .orElse(null);
    }

    private static boolean isInsideSlapCone(Vec3 eye, Vec3 look, LivingEntity target) {
        Vec3 targetCenter = target.getBoundingBox().getCenter();
        Vec3 toTarget = targetCenter.subtract(eye);
        double distance = toTarget.length();
        // Distance runs from the eye to the target's box centre, allowing half the target's width
        // past REACH (width 0.6 gives 5.3). Near-zero distances are excluded so the later division
        // stays stable.
        if (distance > REACH + target.getBbWidth() * 0.5D || distance < 0.01D) {
            return false;
        }
        // A dot product of at least 0.52 keeps targets within roughly 58.7 degrees of the look
        // direction.
        return toTarget.scale(1.0D / distance).dot(look) >= 0.52D;
    }

    private static void interruptAttack(LivingEntity target, int stunTicks) {
        if (target instanceof SlapInterruptible interruptible) {
            interruptible.dayun$interruptAttack(stunTicks);
        }
    }

    /**
     * A repeat stun keeps the longer of the remaining and new durations and keeps the no-AI flag
     * from the first stun, so stacking never loses the mob's earlier flag.
     */
    private static void applyStun(LivingEntity target, int stunTicks) {
        interruptAttack(target, stunTicks);
        if (target instanceof Mob mob) {
            StunState existing = STUNNED_MOBS.get(mob);
            if (existing == null) {
                STUNNED_MOBS.put(mob, new StunState(mob.isNoAi(), stunTicks));
            } else {
                existing.remainingTicks = Math.max(existing.remainingTicks, stunTicks);
            }
            mob.getNavigation().stop();
            mob.setTarget(null);
            mob.setNoAi(true);
        } else {
            // Entities that are not mobs, such as players, cannot have their AI disabled, so they
            // get Slowness VI and Weakness IV for the stun length.
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, stunTicks, 5, false, true));
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, stunTicks, 3, false, true));
        }
    }

    private static void clearCurrentStunForLaunch(LivingEntity target) {
        if (target instanceof Mob mob) {
            StunState oldStun = STUNNED_MOBS.remove(mob);
            if (oldStun != null) {
                mob.setNoAi(oldStun.wasNoAi);
            }
        }
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        // Landing stuns are resolved first, so a stun created this tick is counted down once in
        // the same tick.
        tickPendingLandingStuns();
        Iterator<Map.Entry<Mob, StunState>> iterator = STUNNED_MOBS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Mob, StunState> entry = iterator.next();
            Mob mob = entry.getKey();
            StunState state = entry.getValue();
            // Dead or removed mobs are dropped without restoring their flag.
            if (!mob.isAlive() || mob.isRemoved()) {
                iterator.remove();
                continue;
            }

            state.remainingTicks--;
            if (state.remainingTicks <= 0) {
                mob.setNoAi(state.wasNoAi);
                iterator.remove();
            } else {
                // While the stun lasts, the no-AI state, cleared navigation and target, and the
                // attack interrupt are applied again every tick.
                mob.getNavigation().stop();
                mob.setTarget(null);
                mob.setNoAi(true);
                if (mob instanceof SlapInterruptible interruptible) {
                    interruptible.dayun$interruptAttack(state.remainingTicks);
                }
            }
        }
    }

    private static void tickPendingLandingStuns() {
        Iterator<Map.Entry<LivingEntity, PendingLandingStun>> iterator = PENDING_LANDING_STUNS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<LivingEntity, PendingLandingStun> entry = iterator.next();
            LivingEntity target = entry.getKey();
            PendingLandingStun pending = entry.getValue();
            if (!target.isAlive() || target.isRemoved()) {
                iterator.remove();
                continue;
            }

            pending.remainingFlightTicks--;
            pending.elapsedTicks++;
            // Keeps the target's attack interrupted while it is in flight.
            interruptAttack(target, 2);
            // A target that lands after 2 ticks is still not stunned until 4 ticks have passed;
            // one that never lands or enters water is stunned at the 60-tick limit.
            boolean finishedFlying = pending.elapsedTicks >= pending.minimumFlightTicks
                    && (target.onGround() || target.isInWater());
            if (finishedFlying || pending.remainingFlightTicks <= 0) {
                iterator.remove();
                applyStun(target, pending.stunTicks);
            }
        }
    }

    public static boolean isStunned(Mob mob) {
        return STUNNED_MOBS.containsKey(mob);
    }

    /** The no-AI flag a stunned mob had before its stun, which is the one it is saved with. */
    public static boolean wasNoAi(Mob mob) {
        // Only valid while isStunned returns true for this mob; otherwise the lookup yields null.
        return STUNNED_MOBS.get(mob).wasNoAi;
    }

    private static void restoreAllMobs() {
        for (Map.Entry<Mob, StunState> entry : STUNNED_MOBS.entrySet()) {
            // Removed mobs are skipped, but their entries are still cleared below.
            if (!entry.getKey().isRemoved()) {
                entry.getKey().setNoAi(entry.getValue().wasNoAi);
            }
        }
        STUNNED_MOBS.clear();
    }

    /**
     * Per-mob stun record: the no-AI flag to restore and the ticks left, counted down by the
     * server tick.
     */
    private static final class StunState {
        private final boolean wasNoAi;
        private int remainingTicks;

        private StunState(boolean wasNoAi, int remainingTicks) {
            this.wasNoAi = wasNoAi;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * Flight record for a launched target: the stun to apply, the hard flight limit, the minimum
     * flight before landing counts, and the ticks elapsed so far.
     */
    private static final class PendingLandingStun {
        private final int stunTicks;
        private int remainingFlightTicks;
        private final int minimumFlightTicks;
        private int elapsedTicks;

        private PendingLandingStun(int stunTicks, int remainingFlightTicks, int minimumFlightTicks) {
            this.stunTicks = stunTicks;
            this.remainingFlightTicks = remainingFlightTicks;
            this.minimumFlightTicks = minimumFlightTicks;
        }
    }
}
