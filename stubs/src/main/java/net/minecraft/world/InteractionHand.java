// Stand-in for Minecraft's InteractionHand (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
