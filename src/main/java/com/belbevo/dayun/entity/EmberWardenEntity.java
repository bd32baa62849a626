/*
 * Makes a stronger blaze that acts as a boss, with raised attributes, a boss bar, timed attacks
 * and extra loot. The bar is built in the constructor, shown to players as they start or stop
 * seeing the entity, and filled from the health fraction on each server AI step. Once a target
 * exists, that same step fires a three-shot fireball volley and calls in two blaze guards on
 * separate tick cycles. dropCustomDeathLoot adds a fixed drop, a chance drop and a tag-gated drop
 * on top of the blaze's own.
 */
package com.belbevo.dayun.entity;

import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class EmberWardenEntity extends Blaze implements SlapImmuneBoss {
    private final ServerBossEvent bossEvent;

    public EmberWardenEntity(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
        // This call already reaches the override below while bossEvent is still null, so the bar
        // takes its name from getDisplayName when it is built.
        setCustomName(Component.translatable("entity.dayun.ember_warden"));
        setCustomNameVisible(true);
        setPersistenceRequired();
        bossEvent = new ServerBossEvent(Mth.createInsecureUUID(random),
                getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.NOTCHED_10);
        bossEvent.setDarkenScreen(true);
        xpReward = 180;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 190.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.32D)
                .add(Attributes.FLYING_SPEED, 0.42D)
                .add(Attributes.ATTACK_DAMAGE, 9.0D)
                .add(Attributes.FOLLOW_RANGE, 52.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 4.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.85D);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // Called from the superclass constructor before the boss bar exists
        if (bossEvent != null) {
            bossEvent.setName(getDisplayName());
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // The fill is set every tick, before the target check, so the bar stays current with no
        // target; 95 of 190 health gives 0.5.
        bossEvent.setProgress(getHealth() / getMaxHealth());
        if (tickCount % 4 == 0) {
            level.sendParticles(ParticleTypes.FLAME, getX(), getY() + 1.0D, getZ(),
                    9, 0.8D, 0.9D, 0.8D, 0.05D);
        }

        LivingEntity target = getTarget();
        // The timers below test exact ticks, so a cycle tick passed with no target is lost until
        // the next one.
        if (target == null) return;

        // The volley comes every 85 ticks and the guards on ticks 75, 265, 455 and so on, 190
        // apart, so both can fall on the same tick, such as 1785.
        if (tickCount % 85 == 0) {
            tripleFireball(level, target);
        }
        if (tickCount % 190 == 75) {
            summonBlazeGuard(level);
        }
    }

    private void tripleFireball(ServerLevel level, LivingEntity target) {
        // Aim runs eye to eye; each shot, i = -1, 0, 1, adds (0.16i, lift, -0.16i) and
        // renormalizes, with a 0.02 lift for the middle shot and 0.08 for the sides.
        Vec3 direction = target.getEyePosition().subtract(getEyePosition()).normalize();
        for (int i = -1; i <= 1; i++) {
            // The side offsets lie along world x and -z, so the fan is widest when the target lies
            // along the x = z diagonal and narrowest along x = -z.
            Vec3 shot = direction.add(i * 0.16D, i == 0 ? 0.02D : 0.08D, -i * 0.16D)
                    .normalize();
            SmallFireball fireball = new SmallFireball(level, this, shot);
            fireball.setPos(getX(), getEyeY(), getZ());
            level.addFreshEntity(fireball);
        }
        level.playSound(null, blockPosition(), SoundEvents.BLAZE_SHOOT,
                SoundSource.HOSTILE, 1.6F, 0.72F);
        level.sendParticles(ParticleTypes.LAVA, getX(), getY() + 1.0D, getZ(),
                45, 1.2D, 0.8D, 1.2D, 0.12D);
    }

    private void summonBlazeGuard(ServerLevel level) {
        for (int i = 0; i < 2; i++) {
            // A null result skips that guard only; the sound and particles below still play.
            Blaze guard = EntityTypes.BLAZE.create(level, EntitySpawnReason.REINFORCEMENT);
            if (guard == null) continue;
            // Guards appear 3 blocks west and east of the boss and half a block higher, and take
            // the boss's current target.
            guard.setPos(getX() + (i == 0 ? -3.0D : 3.0D), getY() + 0.5D, getZ());
            guard.setTarget(getTarget());
            level.addFreshEntity(guard);
        }
        level.playSound(null, blockPosition(), SoundEvents.FIRECHARGE_USE,
                SoundSource.HOSTILE, 1.4F, 0.8F);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, getX(), getY() + 0.8D, getZ(),
                70, 2.5D, 1.2D, 2.5D, 0.10D);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source,
            boolean killedByPlayer) {
        super.dropCustomDeathLoot(level, source, killedByPlayer);
        // The cleaver always drops, the core on a 35% roll, and the chestplate only when the
        // entity carries the dayun_three_king_trial tag.
        spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CLEAVER.get()));
        if (level.getRandom().nextFloat() < 0.35F) {
            spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CORE.get()));
        }
        if (entityTags().contains("dayun_three_king_trial")) {
            spawnAtLocation(level, new ItemStack(DayunItems.MOLTEN_CORE_CHESTPLATE.get()));
        }
    }
}
