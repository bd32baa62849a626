/*
 * A wither-skeleton boss whose variant, chosen by the Kind passed to the constructor, sets its
 * name key and boss bar colour and then switches its particles, area pulse, melee effect and loot.
 * As with the lava boss, the bar is shown to players while their clients track the entity and is
 * refreshed with the health fraction on each AI tick. Every 90 ticks, and only while it has a
 * target, pulse hits everything it can attack within 6.5 blocks. Death drops a weapon by variant,
 * a chance-based core, and extra armour for one variant carrying a trial tag.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class LuckyBossEntity extends WitherSkeleton implements SlapImmuneBoss {
    /**
     * Each constant pairs a translation key for the name with a boss bar colour, both read once in
     * the constructor.
     */
    public enum Kind {
        EMBER_WARDEN("entity.dayun.ember_warden", BossEvent.BossBarColor.YELLOW),
        ASH_REAPER("entity.dayun.ash_reaper", BossEvent.BossBarColor.PURPLE);

        private final String translationKey;
        private final BossEvent.BossBarColor barColor;

        Kind(String translationKey, BossEvent.BossBarColor barColor) {
            this.translationKey = translationKey;
            this.barColor = barColor;
        }
    }

    private final Kind kind;
    private final ServerBossEvent bossEvent;

    public LuckyBossEntity(EntityType<? extends WitherSkeleton> type, Level level, Kind kind) {
        super(type, level);
        this.kind = kind;
        this.setCustomName(Component.translatable(kind.translationKey));
        this.setCustomNameVisible(true);
        this.setPersistenceRequired();
        // NOTCHED_10 draws ten segments, half as many as the lava boss's bar.
        this.bossEvent = new ServerBossEvent(Mth.createInsecureUUID(this.random), this.getDisplayName(), kind.barColor, BossEvent.BossBarOverlay.NOTCHED_10);
        this.bossEvent.setDarkenScreen(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 210.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.ATTACK_DAMAGE, 11.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 5.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 1.0D);
    }

    public Kind getKind() {
        return kind;
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // The null check matters because the constructor calls setCustomName before the bar is
        // assigned.
        if (this.bossEvent != null) this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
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
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if (this.tickCount % 7 == 0) {
            level.sendParticles(kind == Kind.EMBER_WARDEN ? ParticleTypes.FLAME : ParticleTypes.SOUL_FIRE_FLAME,
                    this.getX(), this.getY() + 1.3D, this.getZ(), 5, 0.45D, 0.75D, 0.45D, 0.025D);
        }

        // Runs on ticks 90, 180, 270 and so on; a tick without a target skips that pulse until the
        // next multiple of 90.
        if (this.tickCount % 90 == 0 && this.getTarget() != null) {
            pulse(level);
        }
    }

    private void pulse(ServerLevel level) {
        boolean ember = kind == Kind.EMBER_WARDEN;
        level.playSound(null, this.blockPosition(), ember ? SoundEvents.BLAZE_SHOOT : SoundEvents.WITHER_SHOOT, SoundSource.HOSTILE, 1.25F, ember ? 0.70F : 0.85F);
        level.sendParticles(ember ? ParticleTypes.LAVA : ParticleTypes.SOUL, this.getX(), this.getY() + 0.8D, this.getZ(), 60, 3.0D, 1.0D, 3.0D, 0.08D);

        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(6.5D),
                entity -> entity != this && entity.isAlive() && this.canAttack(entity))) {
            // Ember deals 8 and burns for 5 seconds; the other kind deals 6 and adds Wither II for
            // 6 seconds and Slowness II for 4 seconds.
            target.hurt(this.damageSources().mobAttack(this), ember ? 8.0F : 6.0F);
            if (ember) target.igniteForSeconds(5.0F);
            else {
                target.addEffect(new MobEffectInstance(MobEffects.WITHER, 120, 1), this);
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 1), this);
            }
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        if (hit && target instanceof LivingEntity living) {
            // On a landed hit ember sets 7 seconds of fire, while the other kind applies Wither II
            // for 140 ticks, also 7 seconds.
            if (kind == Kind.EMBER_WARDEN) living.igniteForSeconds(7.0F);
            else living.addEffect(new MobEffectInstance(MobEffects.WITHER, 140, 1), this);
        }
        return hit;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        super.dropCustomDeathLoot(level, source, killedByPlayer);

        this.spawnAtLocation(level, new ItemStack(kind == Kind.EMBER_WARDEN ? DayunItems.INFERNAL_CLEAVER.get() : DayunItems.STORM_HAMMER.get()));
        // Rolls one float in [0, 1), so the core drops on about 35% of deaths.
        if (level.getRandom().nextFloat() < 0.35F) this.spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CORE.get()));

        // Both conditions must hold: an EMBER_WARDEN with the tag, or an ASH_REAPER without it,
        // drops no armour.
        if (this.entityTags().contains("dayun_three_king_trial") && kind == Kind.ASH_REAPER) {
            this.spawnAtLocation(level, new ItemStack(DayunItems.ASHEN_GREAVES.get()));
            this.spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_WAR_BOOTS.get()));
        }
    }
}
