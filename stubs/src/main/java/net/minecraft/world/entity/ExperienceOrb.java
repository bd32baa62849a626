// Stand-in for net.minecraft.world.entity.ExperienceOrb (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final int LIFETIME = 6000;
    private static final int MAX_ORB_VALUE = 16;

    private int value;
    private int age;
    private float health = 5.0F;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityTypes.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
        setDeltaMovement((level.getRandom().nextDouble() * 0.2D - 0.1D) * 2.0D,
                level.getRandom().nextDouble() * 0.2D * 2.0D,
                (level.getRandom().nextDouble() * 0.2D - 0.1D) * 2.0D);
    }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        int left = amount;
        while (left > 0) {
            int orbValue = Math.min(left, MAX_ORB_VALUE);
            left -= orbValue;
            level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, orbValue));
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public void tick() {
        super.tick();
        if (onGround()) {
            Vec3 movement = getDeltaMovement();
            setDeltaMovement(movement.x * 0.6D, movement.y, movement.z * 0.6D);
        }
        age++;
        if (age >= LIFETIME) {
            discard();
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health -= amount;
        if (health <= 0.0F) {
            discard();
        }
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        value = input.getIntOr("Value", 0);
        age = input.getIntOr("Age", 0);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("Value", value);
        output.putInt("Age", age);
    }
}
