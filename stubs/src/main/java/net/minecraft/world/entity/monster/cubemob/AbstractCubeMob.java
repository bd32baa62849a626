// Stand-in for net.minecraft.world.entity.monster.cubemob.AbstractCubeMob (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public abstract class AbstractCubeMob extends Mob implements Enemy {
    public float targetSquish;
    public float squish;
    public float oSquish;
    private int size = 1;

    protected AbstractCubeMob(EntityType<? extends AbstractCubeMob> type, Level level) {
        super(type, level);
    }

    /**
     * Unlike Minecraft, this does not scale max health, speed or attack damage with the size.
     */
    public void setSize(int size, boolean resetHealth) {
        this.size = Math.clamp(size, 1, 127);
        refreshDimensions();
        if (resetHealth) {
            setHealth(getMaxHealth());
        }
    }
}
