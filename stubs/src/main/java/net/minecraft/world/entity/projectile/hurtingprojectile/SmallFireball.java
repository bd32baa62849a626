// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Fireball {
    private static final float HIT_DAMAGE = 5.0F;
    private static final float FIRE_SECONDS = 5.0F;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity owner, Vec3 movement) {
        super(EntityTypes.SMALL_FIREBALL, owner, movement, level);
    }

    public SmallFireball(Level level, double x, double y, double z, Vec3 movement) {
        super(EntityTypes.SMALL_FIREBALL, x, y, z, movement, level);
    }

    @Override
    protected void onHitEntity(ServerLevel level, LivingEntity target) {
        if (target.getType().fireImmune()) {
            return;
        }
        target.igniteForSeconds(FIRE_SECONDS);
        target.hurtServer(level, damageSources().fireball(this, getOwner()), HIT_DAMAGE);
    }
}
