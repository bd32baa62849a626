// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Sets no fire on blocks it hits, while Minecraft places fire at the struck block when griefing is
 * allowed.
 */
public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity owner, Vec3 movement) {
        super(EntityTypes.SMALL_FIREBALL, owner, movement, level);
    }

    @Override
    protected void onHitEntity(ServerLevel level, LivingEntity target) {
        if (!target.getType().fireImmune()) {
            target.igniteForSeconds(5.0F);
            target.hurtServer(level, damageSources().fireball(this, getOwner()), 5.0F);
        }
    }
}
