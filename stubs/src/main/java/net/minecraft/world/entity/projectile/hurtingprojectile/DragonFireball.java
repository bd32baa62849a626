// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DragonFireball extends AbstractHurtingProjectile {
    public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
        super(type, level);
    }

    public DragonFireball(Level level, LivingEntity owner, Vec3 movement) {
        super(EntityTypes.DRAGON_FIREBALL, owner, movement, level);
    }

    /**
     * Deals 6 instant damage within 4 blocks, while Minecraft leaves a lingering area effect cloud
     * of harming dragon's breath.
     */
    @Override
    protected void onHit(ServerLevel level) {
        Entity owner = getOwner();
        for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0D, 2.0D, 4.0D),
                candidate -> candidate != owner && candidate.isAlive() && candidate.distanceToSqr(this) <= 16.0D)) {
            victim.hurtServer(level, damageSources().indirectMagic(this, owner), 6.0F);
        }
        discard();
    }
}
