// Stand-in for Minecraft's WalkAnimationState (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    /**
     * Never written in this stub, so always 0, unlike Minecraft's.
     */
    public float speed() {
        return speed;
    }
}
