/*
 * A Ravager-based boss that shows a red, screen-darkening boss bar to each player whose client
 * tracks it, and on every server AI tick picks timed attacks from its tick counter and current
 * health fraction. customServerAiStep drives everything: it refreshes the bar, emits ambient
 * flames, and then, only while it has a target, fires the quake and charge, adding a barrage,
 * summoned cubes and a rage burst as health drops to 75%, 50% and 25%. The three area attacks
 * choose victims through isAreaTarget. Melee hits also set the target on fire, and death drops
 * three fixed item stacks on top of the inherited loot.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.cubemob.MagmaCube;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class LavaBehemothEntity extends Ravager implements SlapImmuneBoss {
    /**
     * Assigned only at the end of the constructor, so it is still null while the constructor's own
     * setCustomName call runs.
     */
    private final ServerBossEvent bossEvent;

    public LavaBehemothEntity(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
        this.setCustomName(Component.translatable("entity.dayun.lava_behemoth"));
        this.setCustomNameVisible(true);
        this.setPersistenceRequired();
        // Built after the name is set so the bar starts with the translated display name;
        // NOTCHED_20 splits the bar into twenty segments.
        this.bossEvent = new ServerBossEvent(Mth.createInsecureUUID(this.random), this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_20);
        this.bossEvent.setDarkenScreen(true);
        this.xpReward = 300;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A knockback resistance of 1.0 cancels all knockback, both from melee and from
        // explosions.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 320.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ATTACK_DAMAGE, 18.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D)
                .add(Attributes.ARMOR, 20.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 10.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // The null check covers the constructor's call above, which runs before the bar exists;
        // later renames keep the bar title in step with the name.
        if (this.bossEvent != null) this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Bar membership follows entity tracking, so a player sees the bar only while their client
        // tracks the boss and loses it in stopSeenByPlayer.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Bar progress is the health fraction, for example 160 of 320 gives 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if (this.tickCount % 5 == 0) {
            level.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY() + 1.2D, this.getZ(), 9, 1.2D, 0.9D, 1.2D, 0.04D);
        }

        LivingEntity target = this.getTarget();
        if (target == null) return;

        float healthRatio = this.getHealth() / this.getMaxHealth();
        // At or below half health the quake repeats every 70 ticks instead of 110, for example
        // 150/320 ≈ 0.47 selects 70.
        int quakeInterval = healthRatio <= 0.5F ? 70 : 110;

        if (this.tickCount % quakeInterval == 0) magmaQuake(level);
        // Quake ticks are multiples of 70 or 110, so they end in 0, while charge ticks (35, 175,
        // 315, …) end in 5, so a charge never shares a tick with a quake.
        if (this.tickCount % 140 == 35) lavaCharge(level, target);
        // The later phases stack: below 25% health all five checks stay active, each on its own
        // period and offset.
        if (healthRatio <= 0.75F && this.tickCount % 170 == 70) volcanicBarrage(level, target);
        if (healthRatio <= 0.50F && this.tickCount % 240 == 110) summonMagmaGuard(level);
        if (healthRatio <= 0.25F && this.tickCount % 160 == 20) moltenRage(level);
    }

    private void lavaCharge(ServerLevel level, LivingEntity target) {
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        // The 0.01 floor keeps the division finite when the target stands straight above or below.
        double length = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));

        // Sets velocity directly rather than adding to it: a unit horizontal direction scaled to
        // 1.65 plus a fixed 0.32 lift, for example a target 3 east and 4 south gives length 5 and
        // velocity (0.99, 0.32, 1.32).
        this.setDeltaMovement(dx / length * 1.65D, 0.32D, dz / length * 1.65D);
        level.playSound(null, this.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 2.4F, 0.55F);
        level.sendParticles(ParticleTypes.LAVA, this.getX(), this.getY() + 0.6D, this.getZ(), 55, 1.6D, 0.6D, 1.6D, 0.18D);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, this.getX(), this.getY() + 0.4D, this.getZ(), 70, 1.7D, 0.45D, 1.7D, 0.09D);
    }

    private void volcanicBarrage(ServerLevel level, LivingEntity target) {
        level.playSound(null, target.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.4F, 1.55F);

        for (int i = 0; i < 5; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
            // Each of the five strikes lands at a random angle and 2.5 to 8.5 blocks from the
            // target, so some may miss a target that stays still.
            double radius = 2.5D + level.getRandom().nextDouble() * 6.0D;
            double x = target.getX() + Math.cos(angle) * radius;
            double z = target.getZ() + Math.sin(angle) * radius;

            level.sendParticles(ParticleTypes.FALLING_LAVA, x, target.getY() + 9.0D, z, 34, 0.55D, 2.7D, 0.55D, 0.08D);
            level.sendParticles(ParticleTypes.EXPLOSION, x, target.getY() + 0.4D, z, 3, 0.35D, 0.2D, 0.35D, 0.02D);

            // The boss's own bounding box is shifted so it sits at the strike point at the
            // target's height, then grown by 2 on each side, so a strike area is as wide as the
            // boss plus four blocks.
            for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class,
                    this.getBoundingBox().move(x - this.getX(), target.getY() - this.getY(), z - this.getZ()).inflate(2.0D),
                    this::isAreaTarget)) {
                // Strikes are checked one by one, so an entity inside several overlapping strike
                // areas is selected once for each of them.
                victim.hurt(this.damageSources().mobAttack(this), 7.0F);
                victim.igniteForSeconds(5.0F);
            }
        }
    }

    private void summonMagmaGuard(ServerLevel level) {
        level.playSound(null, this.blockPosition(), SoundEvents.FIRECHARGE_USE, SoundSource.HOSTILE, 1.8F, 0.60F);

        for (int i = 0; i < 3; i++) {
            MagmaCube cube = EntityTypes.MAGMA_CUBE.create(level, EntitySpawnReason.REINFORCEMENT);
            if (cube == null) continue;

            // Places the three cubes 120 degrees apart on a 4.5-block ring around the boss.
            double angle = Math.PI * 2.0D * i / 3.0D;
            cube.setSize(3, true);
            cube.setPos(this.getX() + Math.cos(angle) * 4.5D, this.getY() + 0.5D, this.getZ() + Math.sin(angle) * 4.5D);
            // Persistence keeps the summoned cubes from despawning like ordinary magma cubes.
            cube.setPersistenceRequired();
            level.addFreshEntity(cube);
        }

        level.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY() + 1.0D, this.getZ(), 90, 4.0D, 1.5D, 4.0D, 0.12D);
    }

    private void moltenRage(ServerLevel level) {
        // Amplifier 1 is effect level II; 140 ticks lasts 7 seconds, just short of the 160-tick
        // rage period.
        this.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 140, 1));
        this.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 140, 1));
        this.addEffect(new MobEffectInstance(MobEffects.SPEED, 140, 1));
        // Heals 16, which is 5% of the 320 base maximum health, on each rage trigger.
        this.heal(16.0F);

        level.playSound(null, this.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 2.5F, 0.5F);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, this.getX(), this.getY() + 1.2D, this.getZ(), 150, 5.5D, 2.2D, 5.5D, 0.16D);

        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(13.0D),
                this::isAreaTarget)) {
            target.hurt(this.damageSources().mobAttack(this), 9.0F);
            target.igniteForSeconds(7.0F);

            double dx = target.getX() - this.getX();
            double dz = target.getZ() - this.getZ();
            double length = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));

            // Knockback points straight away from the boss horizontally with a 1.45 push, stronger
            // than the quake's 1.10 and 9-block reach.
            target.push(dx / length * 1.45D, 0.7D, dz / length * 1.45D);
        }
    }

    private void magmaQuake(ServerLevel level) {
        level.playSound(null, this.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 1.8F, 0.5F);
        level.sendParticles(ParticleTypes.LAVA, this.getX(), this.getY() + 0.4D, this.getZ(), 110, 5.0D, 0.8D, 5.0D, 0.16D);

        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(9.0D),
                this::isAreaTarget)) {
            target.hurt(this.damageSources().mobAttack(this), 12.0F);
            target.igniteForSeconds(8.0F);

            double dx = target.getX() - this.getX();
            double dz = target.getZ() - this.getZ();
            double length = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));

            target.push(dx / length * 1.10D, 0.55D, dz / length * 1.10D);
        }
    }

    /**
     * Barrage, rage and quake hit what the boss can attack, passing over magma cubes so its
     * summoned guards are spared.
     */
    private boolean isAreaTarget(LivingEntity entity) {
        return entity != this && entity.isAlive() && this.canAttack(entity) && !(entity instanceof MagmaCube);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);

        if (hit && target instanceof LivingEntity living) {
            // Fire is added only when the inherited attack reports a hit.
            living.igniteForSeconds(10.0F);
        }

        return hit;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        // The fixed drops come on top of whatever the inherited loot logic produces, whoever or
        // whatever made the kill.
        super.dropCustomDeathLoot(level, source, killedByPlayer);

        this.spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CORE.get(), 3));
        this.spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CLEAVER.get()));
        this.spawnAtLocation(level, new ItemStack(DayunItems.STORM_HAMMER.get()));
    }
}
