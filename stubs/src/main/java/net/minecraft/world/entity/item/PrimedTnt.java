// Stand-in for net.minecraft.world.entity.item.PrimedTnt (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class PrimedTnt extends Entity {
    private static final int DEFAULT_FUSE = 80;
    private static final float EXPLOSION_POWER = 4.0F;

    private int fuse = DEFAULT_FUSE;
    private @Nullable LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityTypes.TNT, level);
        setPos(x, y, z);
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
        setDeltaMovement(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
        this.owner = owner;
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public int getFuse() {
        return fuse;
    }

    @Override
    public void tick() {
        super.tick();
        if (onGround()) {
            Vec3 movement = getDeltaMovement();
            setDeltaMovement(movement.x * 0.7D, movement.y, movement.z * 0.7D);
        }
        fuse--;
        if (fuse <= 0) {
            discard();
            if (level() instanceof ServerLevel serverLevel) {
                serverLevel.explode(this, getX(), getY() + 0.0625D, getZ(), EXPLOSION_POWER, Level.ExplosionInteraction.TNT);
            }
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
        fuse = input.getIntOr("fuse", DEFAULT_FUSE);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("fuse", fuse);
    }
}
