// Stand-in for Minecraft's HumanoidArm (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

/** Left or right arm. */
public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm getOpposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
