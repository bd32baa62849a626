// Stand-in for net.minecraft.world.entity.ExperienceOrb (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value;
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
        // Orbs are cut into pieces of at most 16 points here, so 40 gives 16, 16 and 8; vanilla
        // picks sizes from a fixed tier list.
        for (int left = amount; left > 0; left -= 16) {
            level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, Math.min(left, 16)));
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public void tick() {
        super.tick();
        if (onGround()) {
            setDeltaMovement(getDeltaMovement().multiply(0.6D, 1.0D, 0.6D));
        }
        if (tickCount >= 6000) {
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
}
