// Stand-in for Minecraft's DataFixTypes (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL,
    PLAYER,
    ENTITY_CHUNK,
    SAVED_DATA_COMMAND_STORAGE,
    SAVED_DATA_RAIDS,
    SAVED_DATA_MAP_DATA
}
