// Stand-in for net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends AbstractHurtingProjectile {
    private boolean dangerous;

    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    public WitherSkull(Level level, LivingEntity owner, Vec3 movement) {
        super(EntityTypes.WITHER_SKULL, owner, movement, level);
    }

    public void setDangerous(boolean dangerous) {
        this.dangerous = dangerous;
    }

    @Override
    protected float getInertia() {
        return dangerous ? 0.73F : super.getInertia();
    }

    @Override
    protected void onHitEntity(ServerLevel level, LivingEntity target) {
        Entity owner = getOwner();
        if (!target.hurtServer(level, damageSources().witherSkull(this, owner), 8.0F)) {
            return;
        }
        if (owner instanceof LivingEntity shooter && !target.isAlive()) {
            shooter.heal(5.0F);
        } else if (target.isAlive()) {
            // Minecraft picks the wither duration by difficulty, giving none on Easy and a longer
            // one on Hard; this stub always gives 200 ticks.
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 1), this);
        }
    }

    @Override
    protected void onHit(ServerLevel level) {
        level.explode(this, getX(), getY(), getZ(), 1.0F, false, Level.ExplosionInteraction.MOB);
        discard();
    }
}
