// Stand-in for net.minecraft.world.entity.animal.golem.IronGolem (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class IronGolem extends AbstractGolem {
    private @Nullable EntityReference<?> persistentAngerTarget;
    private long remainingAngerTime;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    /**
     * The anger setters only store values; this golem never acts on them.
     */
    public void setPersistentAngerTarget(@Nullable EntityReference<?> target) {
        this.persistentAngerTarget = target;
    }

    public void setTimeToRemainAngry(long ticks) {
        this.remainingAngerTime = ticks;
    }
}
