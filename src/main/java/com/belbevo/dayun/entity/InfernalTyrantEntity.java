/*
 * A wither skeleton boss with a fixed visible name, persistence and a red, notched boss bar that
 * darkens the screen. The bar's audience follows the server's tracking: a player is added when the
 * entity starts being seen by them and removed when it stops. Each server AI step sets the bar's
 * progress to the current health share and, every sixth tick, sprays flame particles around the
 * body. On death it adds its own drops after the parent's custom loot: the cleaver on every death,
 * a core on a 35% roll, and the crown only when the trial tag is present.
 */
package com.belbevo.dayun.entity;

import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Wither skeleton boss that shows a boss bar to players tracking it; the first of the three kings,
 * whose trial piece is the crown.
 */
public final class InfernalTyrantEntity extends WitherSkeleton implements SlapImmuneBoss {
    /**
     * Assigned only in the constructor after super returns, so it is null while the superclass
     * constructor runs; setCustomName is the only method here that checks for that.
     */
    private final ServerBossEvent bossEvent;

    public InfernalTyrantEntity(EntityType<? extends WitherSkeleton> type, Level level) {
        super(type, level);
        // At this point bossEvent is still null, so the override skips the bar; the bar takes the
        // display name when it is built a few lines below.
        setCustomName(Component.translatable("entity.dayun.infernal_tyrant"));
        setCustomNameVisible(true);
        // Marks the boss so it is not despawned when no player is near.
        setPersistenceRequired();
        // A random id identifies this bar to clients; its first title is the display name set just
        // above.
        bossEvent = new ServerBossEvent(Mth.createInsecureUUID(random),
                getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10);
        bossEvent.setDarkenScreen(true);
        // Experience dropped when the boss dies.
        xpReward = 200;
    }

    /**
     * Registered attribute set: 240 health is the divisor the boss bar uses for progress, and
     * knockback resistance 1.0 means hits never push it back.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 240.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.ATTACK_DAMAGE, 13.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 5.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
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
        // Progress is health over max health, from 0 to 1; for example, 180 of 240 gives 0.75. It
        // is refreshed every AI step, so healing raises the bar again.
        bossEvent.setProgress(getHealth() / getMaxHealth());
        // Every sixth tick: six flame particles spread 0.5 sideways and 1.0 vertically around a
        // point 1.6 above the feet, drifting at speed 0.03.
        if (tickCount % 6 == 0) {
            level.sendParticles(ParticleTypes.FLAME, getX(), getY() + 1.6D, getZ(),
                    6, 0.5D, 1.0D, 0.5D, 0.03D);
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source,
            boolean killedByPlayer) {
        super.dropCustomDeathLoot(level, source, killedByPlayer);
        // The cleaver drops on every death, whatever killed the boss.
        spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CLEAVER.get()));
        // nextFloat returns a value in [0, 1), so values below 0.35 give the core in about 35% of
        // deaths.
        if (level.getRandom().nextFloat() < 0.35F) {
            spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CORE.get()));
        }
        // The crown drops only when the entity carries this tag at death.
        if (entityTags().contains("dayun_three_king_trial")) {
            spawnAtLocation(level, new ItemStack(DayunItems.INFERNAL_CROWN.get()));
        }
    }
}
