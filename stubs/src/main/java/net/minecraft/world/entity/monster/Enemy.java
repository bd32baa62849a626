// Stand-in for Minecraft's Enemy marker (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
