// Stand-in for Minecraft's PushReaction (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.material;

/** How a piston treats a block or entity. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}
