// Stand-in for Minecraft's AbstractContainerMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
