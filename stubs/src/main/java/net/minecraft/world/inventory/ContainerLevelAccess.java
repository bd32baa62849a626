// Stand-in for Minecraft's ContainerLevelAccess (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
    };
}
