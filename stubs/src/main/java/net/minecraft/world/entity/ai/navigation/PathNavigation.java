// Stand-in for Minecraft's PathNavigation (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /**
     * Does nothing here; Minecraft's stop() clears the current path.
     */
    public void stop() {
    }
}
