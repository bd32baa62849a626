// Stand-in for Minecraft's InteractionResult (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world;

/**
 * An enum here, unlike the game's sealed InteractionResult interface.
 */
public enum InteractionResult {
    SUCCESS,
    SUCCESS_SERVER,
    FAIL,
    PASS;

    public boolean consumesAction() {
        return this == SUCCESS || this == SUCCESS_SERVER;
    }
}
