// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
    /**
     * Held directly here, while Minecraft keeps the owner's UUID and looks it up.
     */
    private @Nullable Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    public @Nullable Entity getOwner() {
        return owner;
    }
}
