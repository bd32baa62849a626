// Stand-in for Minecraft's player Input (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.player;

public record Input(boolean forward, boolean backward, boolean left, boolean right, boolean jump, boolean shift,
                    boolean sprint) {
}
