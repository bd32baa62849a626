// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Fireball {
    public int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    public LargeFireball(Level level, LivingEntity owner, Vec3 movement, int explosionPower) {
        super(EntityTypes.FIREBALL, owner, movement, level);
        this.explosionPower = explosionPower;
    }

    @Override
    protected void onHitEntity(ServerLevel level, LivingEntity target) {
        target.hurtServer(level, damageSources().fireball(this, getOwner()), 6.0F);
    }

    /**
     * Always starts fires, while Minecraft takes this from the mobGriefing game rule.
     */
    @Override
    protected void onHit(ServerLevel level) {
        level.explode(this, getX(), getY(), getZ(), explosionPower, true, Level.ExplosionInteraction.MOB);
        discard();
    }
}
