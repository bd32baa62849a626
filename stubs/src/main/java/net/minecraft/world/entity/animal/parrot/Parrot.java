// Stand-in for net.minecraft.world.entity.animal.parrot.Parrot (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.animal.parrot;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Parrot extends PathfinderMob {
    /**
     * Never updated here, unlike Minecraft's parrot.
     */
    public float flap;
    public float flapSpeed;
    public float oFlapSpeed;
    public float oFlap;

    public Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }
}
