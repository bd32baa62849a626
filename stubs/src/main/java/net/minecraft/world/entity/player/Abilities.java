// Stand-in for Minecraft's player Abilities (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
}
