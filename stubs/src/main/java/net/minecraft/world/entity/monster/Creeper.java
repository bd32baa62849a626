// Stand-in for net.minecraft.world.entity.monster.Creeper (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final EntityDataAccessor<Integer> DATA_SWELL_DIR =
            SynchedEntityData.defineId(Creeper.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED =
            SynchedEntityData.defineId(Creeper.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_IS_IGNITED =
            SynchedEntityData.defineId(Creeper.class, EntityDataSerializers.BOOLEAN);

    private int oldSwell;
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SWELL_DIR, -1);
        builder.define(DATA_IS_POWERED, false);
        builder.define(DATA_IS_IGNITED, false);
    }

    @Override
    public void tick() {
        if (isAlive()) {
            oldSwell = swell;
            if (isIgnited()) {
                setSwellDir(1);
            }
            swell = Math.max(0, swell + getEntityData().get(DATA_SWELL_DIR));
            if (swell >= 30) {
                swell = 30;
                if (level() instanceof ServerLevel level) {
                    discard();
                    float power = isPowered() ? 6.0F : 3.0F;
                    // The game's creeper also leaves a lingering cloud of its potion effects when
                    // it explodes.
                    level.explode(this, getX(), getY(), getZ(), power, Level.ExplosionInteraction.MOB);
                }
            }
        }
        super.tick();
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        LivingEntity target = getTarget();
        if (target == null || !target.isAlive() || distanceToSqr(target) > 49.0D) {
            setSwellDir(-1);
        } else if (distanceToSqr(target) < 9.0D) {
            setSwellDir(1);
        }
    }

    /**
     * Returns false here, while the game's creeper returns true without dealing damage; neither
     * deals a melee hit.
     */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return false;
    }

    public void setSwellDir(int direction) {
        getEntityData().set(DATA_SWELL_DIR, direction);
    }

    public float getSwelling(float partialTick) {
        return (oldSwell + (swell - oldSwell) * partialTick) / 28;
    }

    public boolean isPowered() {
        return getEntityData().get(DATA_IS_POWERED);
    }

    public boolean isIgnited() {
        return getEntityData().get(DATA_IS_IGNITED);
    }

    public void ignite() {
        getEntityData().set(DATA_IS_IGNITED, true);
    }

    /**
     * Only charges the creeper; the game also runs the usual lightning strike, which sets it on
     * fire and hurts it.
     */
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        getEntityData().set(DATA_IS_POWERED, true);
    }
}
