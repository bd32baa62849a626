// Stand-in for net.minecraft.world.entity.item.PrimedTnt (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /**
     * The owner is ignored here; the game keeps it as the source of the blast's damage.
     */
    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityTypes.TNT, level);
        setPos(x, y, z);
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
        setDeltaMovement(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public int getFuse() {
        return fuse;
    }

    @Override
    public void tick() {
        super.tick();
        if (onGround()) {
            setDeltaMovement(getDeltaMovement().multiply(0.7D, 1.0D, 0.7D));
        }
        fuse--;
        if (fuse <= 0) {
            discard();
            if (level() instanceof ServerLevel level) {
                level.explode(this, getX(), getY() + 0.0625D, getZ(), 4.0F, Level.ExplosionInteraction.TNT);
            }
        }
    }
}
