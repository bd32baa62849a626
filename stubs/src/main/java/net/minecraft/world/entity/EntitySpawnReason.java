// Stand-in for Minecraft's EntitySpawnReason (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

/**
 * Fewer values than the game's enum.
 */
public enum EntitySpawnReason {
    MOB_SUMMONED,
    REINFORCEMENT,
    TRIGGERED,
    SPAWN_ITEM_USE,
    COMMAND,
    LOAD
}
