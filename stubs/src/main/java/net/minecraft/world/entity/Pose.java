// Stand-in for Minecraft's Pose (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

/**
 * Only two poses; Minecraft's enum has many more.
 */
public enum Pose {
    STANDING,
    DYING
}
