// Stand-in for net.minecraft.world.entity.LightningBolt (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    @Override
    public void tick() {
        tickCount++;
        if (tickCount == 1 && !visualOnly && level() instanceof ServerLevel level) {
            AABB area = new AABB(getX() - 3.0D, getY() - 3.0D, getZ() - 3.0D,
                    getX() + 3.0D, getY() + 9.0D, getZ() + 3.0D);
            // Only living entities are struck here, and no fire is placed; vanilla's bolt calls
            // thunderHit on every entity in range and can set blocks alight.
            for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, area, LivingEntity::isAlive)) {
                if (living instanceof Creeper creeper) {
                    creeper.thunderHit(level, this);
                }
                living.igniteForSeconds(8.0F);
                living.hurtServer(level, damageSources().lightningBolt(), 5.0F);
            }
        }
        if (tickCount > 2) {
            discard();
        }
    }
}
