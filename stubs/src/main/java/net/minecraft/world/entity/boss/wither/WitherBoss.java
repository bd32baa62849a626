// Stand-in for net.minecraft.world.entity.boss.wither.WitherBoss (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.boss.wither;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * This wither only fires skulls; it has no spawn charge-up explosion, block breaking or boss
 * health bar, unlike the game's.
 */
public class WitherBoss extends Monster {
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
        if (target != null && target.isAlive() && tickCount % 40 == 0) {
            shootSkullAt(level, 0, target);
        }
        for (int head = 1; head < 3; head++) {
            if (tickCount < nextHeadUpdate[head - 1]) {
                continue;
            }
            nextHeadUpdate[head - 1] = tickCount + 10 + random.nextInt(10);
            if (level.getEntity(getAlternativeTarget(head)) instanceof LivingEntity current && canHeadTarget(current)) {
                shootSkullAt(level, head, current);
                idleHeadUpdates[head - 1] = 0;
            } else {
                LivingEntity picked = level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(20.0D),
                        this::canHeadTarget).stream().min(Comparator.comparingDouble(this::distanceToSqr)).orElse(null);
                setAlternativeTarget(head, picked == null ? 0 : picked.getId());
                if (picked == null) {
                    idleHeadUpdates[head - 1]++;
                }
            }
        }
    }

    private boolean canHeadTarget(LivingEntity candidate) {
        if (candidate == this || !candidate.isAlive() || candidate instanceof WitherBoss
                || distanceToSqr(candidate) > 400.0D) {
            return false;
        }
        if (candidate instanceof Player player) {
            return !player.isSpectator() && !player.hasInfiniteMaterials();
        }
        // Every Enemy is spared here; the game's wither spares only undead mobs and attacks other
        // hostile mobs too.
        return !(candidate instanceof Enemy);
    }

    private void shootSkullAt(ServerLevel level, int head, LivingEntity target) {
        double angle = Math.toRadians(getYRot() + 180.0F * (head - 1));
        Vec3 origin = head == 0 ? new Vec3(getX(), getY() + 3.0D, getZ())
                : new Vec3(getX() + Math.cos(angle) * 1.3D, getY() + 2.2D, getZ() + Math.sin(angle) * 1.3D);
        WitherSkull skull = new WitherSkull(level, this, target.getEyePosition().subtract(origin));
        skull.setPos(origin);
        level.addFreshEntity(skull);
    }
}
