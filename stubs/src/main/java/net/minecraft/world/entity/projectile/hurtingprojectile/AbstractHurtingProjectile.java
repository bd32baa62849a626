// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class AbstractHurtingProjectile extends Projectile {
    private static final int MAX_LIFE = 600;
    private static final double MAX_STEP = 0.5D;

    public double accelerationPower = 0.1D;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z,
            Vec3 movement, Level level) {
        this(type, level);
        setPos(x, y, z);
        assignDirectionalMovement(movement, accelerationPower);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner,
            Vec3 movement, Level level) {
        this(type, owner.getX(), owner.getY(), owner.getZ(), movement, level);
        setOwner(owner);
    }

    public void assignDirectionalMovement(Vec3 movement, double power) {
        if (movement.lengthSqr() < 1.0E-7D) {
            setDeltaMovement(Vec3.ZERO);
            return;
        }
        setDeltaMovement(movement.normalize().scale(power));
    }

    protected float getInertia() {
        return 0.95F;
    }

    @Override
    public void tick() {
        tickCount++;
        Vec3 delta = getDeltaMovement();
        if (level() instanceof ServerLevel serverLevel) {
            if (!flyAndHit(serverLevel, delta)) {
                return;
            }
            if (tickCount > MAX_LIFE || getY() < serverLevel.getMinY() - 64) {
                discard();
                return;
            }
        } else {
            setPos(getX() + delta.x, getY() + delta.y, getZ() + delta.z);
        }
        if (delta.lengthSqr() > 1.0E-7D) {
            setDeltaMovement(delta.add(delta.normalize().scale(accelerationPower)).scale(getInertia()));
        }
    }

    private boolean flyAndHit(ServerLevel level, Vec3 delta) {
        int steps = Math.max(1, (int) Math.ceil(delta.length() / MAX_STEP));
        Vec3 step = delta.scale(1.0D / steps);
        for (int i = 0; i < steps; i++) {
            Vec3 from = position();
            Vec3 to = from.add(step);
            LivingEntity target = findTarget(level, from, to, step);
            if (target != null) {
                setPos(to.x, to.y, to.z);
                onHitEntity(level, target);
                onHit(level);
                return false;
            }
            AABB moved = getBoundingBox().move(step.x, step.y, step.z);
            if (!level.noBlockCollision(this, moved)) {
                onHitBlock(level);
                onHit(level);
                return false;
            }
            setPos(to.x, to.y, to.z);
        }
        return true;
    }

    private @Nullable LivingEntity findTarget(ServerLevel level, Vec3 from, Vec3 to, Vec3 step) {
        Entity owner = getOwner();
        List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().expandTowards(step).inflate(1.0D),
                candidate -> candidate != owner && candidate.isAlive() && !candidate.isSpectator());
        double grow = 0.3D + getBbWidth() / 2.0D;
        LivingEntity best = null;
        double bestFraction = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            double fraction = crossing(from, to, candidate.getBoundingBox().inflate(grow));
            if (fraction >= 0.0D && fraction < bestFraction) {
                bestFraction = fraction;
                best = candidate;
            }
        }
        return best;
    }

    private static double crossing(Vec3 from, Vec3 to, AABB box) {
        double enter = 0.0D;
        double exit = 1.0D;
        double[] start = {from.x, from.y, from.z};
        double[] span = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(span[axis]) < 1.0E-9D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return -1.0D;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / span[axis];
            double t2 = (max[axis] - start[axis]) / span[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return -1.0D;
            }
        }
        return enter;
    }

    protected void onHitEntity(ServerLevel level, LivingEntity target) {
    }

    protected void onHitBlock(ServerLevel level) {
    }

    protected void onHit(ServerLevel level) {
        discard();
    }
}
