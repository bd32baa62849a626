// Stand-in for Minecraft's TooltipFlag (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
