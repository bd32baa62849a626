// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import java.util.Comparator;
import java.util.function.ToDoubleFunction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double accelerationPower = 0.1D;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner,
            Vec3 movement, Level level) {
        this(type, level);
        setPos(owner.getX(), owner.getY(), owner.getZ());
        setDeltaMovement(movement.lengthSqr() < 1.0E-7D ? Vec3.ZERO : movement.normalize().scale(accelerationPower));
        setOwner(owner);
    }

    /**
     * Applies in water too, while Minecraft uses a lower liquid inertia when the projectile is in
     * water.
     */
    protected float getInertia() {
        return 0.95F;
    }

    /**
     * Unlike Minecraft, the projectile is not discarded when its owner is removed or its chunk is
     * not loaded.
     */
    @Override
    public void tick() {
        tickCount++;
        Vec3 delta = getDeltaMovement();
        if (level() instanceof ServerLevel level) {
            if (!flyAndHit(level, delta)) {
                return;
            }
            if (tickCount > 600 || getY() < level.getMinY() - 64) {
                discard();
                return;
            }
        } else {
            setPos(position().add(delta));
        }
        if (delta.lengthSqr() > 1.0E-7D) {
            setDeltaMovement(delta.add(delta.normalize().scale(accelerationPower)).scale(getInertia()));
        }
    }

    /**
     * Splits the move into steps of at most 0.5 blocks and checks each one, while Minecraft traces
     * the whole move once per tick for blocks and entities.
     */
    private boolean flyAndHit(ServerLevel level, Vec3 delta) {
        int steps = Math.max(1, (int) Math.ceil(delta.length() / 0.5D));
        Vec3 step = delta.scale(1.0D / steps);
        Entity owner = getOwner();
        double grow = 0.3D + getBbWidth() / 2.0D;
        for (int i = 0; i < steps; i++) {
            Vec3 from = position();
            Vec3 to = from.add(step);
            ToDoubleFunction<LivingEntity> fraction =
                    candidate -> crossing(from, to, candidate.getBoundingBox().inflate(grow));
            AABB reach = getBoundingBox().expandTowards(step).inflate(1.0D);
            LivingEntity target = level.getEntitiesOfClass(LivingEntity.class, reach,
                            candidate -> candidate != owner && candidate.isAlive() && !candidate.isSpectator()
                                    && fraction.applyAsDouble(candidate) >= 0.0D)
                    .stream().min(Comparator.comparingDouble(fraction)).orElse(null);
            if (target != null) {
                setPos(to);
                onHitEntity(level, target);
            }
            if (target != null || !level.noBlockCollision(this, getBoundingBox().move(step.x, step.y, step.z))) {
                onHit(level);
                return false;
            }
            setPos(to);
        }
        return true;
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

    protected void onHit(ServerLevel level) {
        discard();
    }
}
