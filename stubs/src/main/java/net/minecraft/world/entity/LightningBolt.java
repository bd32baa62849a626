// Stand-in for net.minecraft.world.entity.LightningBolt (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private static final float DAMAGE = 5.0F;
    private static final float FIRE_SECONDS = 8.0F;

    private int life = 2;
    private boolean visualOnly;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    @Override
    public void tick() {
        tickCount++;
        if (!struck) {
            struck = true;
            if (!visualOnly && level() instanceof ServerLevel serverLevel) {
                strike(serverLevel);
            }
        }
        life--;
        if (life < 0) {
            discard();
        }
    }

    private void strike(ServerLevel level) {
        AABB area = new AABB(getX() - 3.0D, getY() - 3.0D, getZ() - 3.0D, getX() + 3.0D, getY() + 9.0D, getZ() + 3.0D);
        for (Entity entity : level.getEntities(this, area, candidate -> candidate instanceof LivingEntity)) {
            LivingEntity living = (LivingEntity) entity;
            if (!living.isAlive()) {
                continue;
            }
            if (living instanceof Creeper creeper) {
                creeper.thunderHit(level, this);
            }
            living.igniteForSeconds(FIRE_SECONDS);
            living.hurtServer(level, damageSources().lightningBolt(), DAMAGE);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
