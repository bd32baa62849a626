// Stand-in for Minecraft's PushReaction (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.material;

/**
 * Only two of the game's five reactions.
 */
public enum PushReaction {
    NORMAL,
    IGNORE
}
