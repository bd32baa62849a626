// Stand-in for Minecraft's TooltipDisplay (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.component;

public record TooltipDisplay() {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
