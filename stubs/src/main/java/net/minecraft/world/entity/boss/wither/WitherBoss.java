// Stand-in for net.minecraft.world.entity.boss.wither.WitherBoss (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.boss.wither;

import java.util.Arrays;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class WitherBoss extends Monster {
    private static final double HEAD_RANGE = 20.0D;
    private static final int MAIN_HEAD_INTERVAL = 40;

    private final int[] nextHeadUpdate = new int[2];
    private final int[] idleHeadUpdates = new int[2];
    private final int[] alternativeTargets = new int[3];

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);

        setNoGravity(true);
    }

    public int getAlternativeTarget(int head) {
        return alternativeTargets[head];
    }

    public void setAlternativeTarget(int head, int targetId) {
        alternativeTargets[head] = targetId;
    }

    public int[] headUpdateTimes() {
        return Arrays.copyOf(nextHeadUpdate, nextHeadUpdate.length);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        LivingEntity target = getTarget();
        setAlternativeTarget(0, target == null ? 0 : target.getId());
        if (target != null && target.isAlive() && tickCount % MAIN_HEAD_INTERVAL == 0) {
            shootSkullAt(level, 0, target);
        }
        for (int head = 1; head < 3; head++) {
            if (tickCount < nextHeadUpdate[head - 1]) {
                continue;
            }
            nextHeadUpdate[head - 1] = tickCount + 10 + random.nextInt(10);
            int targetId = getAlternativeTarget(head);
            Entity current = targetId == 0 ? null : level.getEntity(targetId);
            if (current instanceof LivingEntity living && canHeadTarget(living)) {
                shootSkullAt(level, head, living);
                idleHeadUpdates[head - 1] = 0;
            } else {
                setAlternativeTarget(head, 0);
                LivingEntity picked = pickHeadTarget(level);
                if (picked != null) {
                    setAlternativeTarget(head, picked.getId());
                } else {
                    idleHeadUpdates[head - 1]++;
                }
            }
        }
    }

    private boolean canHeadTarget(LivingEntity candidate) {
        if (candidate == this || !candidate.isAlive() || candidate instanceof WitherBoss
                || distanceToSqr(candidate) > HEAD_RANGE * HEAD_RANGE) {
            return false;
        }
        if (candidate instanceof Player player) {
            return !player.isSpectator() && !player.hasInfiniteMaterials();
        }
        return !(candidate instanceof Enemy);
    }

    private @Nullable LivingEntity pickHeadTarget(ServerLevel level) {
        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(HEAD_RANGE),
                this::canHeadTarget)) {
            double distance = distanceToSqr(candidate);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }

    private void shootSkullAt(ServerLevel level, int head, LivingEntity target) {
        Vec3 origin = headPosition(head);
        Vec3 direction = target.getEyePosition().subtract(origin);
        WitherSkull skull = new WitherSkull(level, this, direction);
        skull.setOwner(this);
        skull.setPos(origin.x, origin.y, origin.z);
        level.addFreshEntity(skull);
    }

    private Vec3 headPosition(int head) {
        if (head == 0) {
            return new Vec3(getX(), getY() + 3.0D, getZ());
        }
        double angle = Math.toRadians(getYRot() + 180.0F * (head - 1));
        return new Vec3(getX() + Math.cos(angle) * 1.3D, getY() + 2.2D, getZ() + Math.sin(angle) * 1.3D);
    }
}
