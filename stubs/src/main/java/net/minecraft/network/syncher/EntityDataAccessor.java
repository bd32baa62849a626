// Stand-in for Minecraft's EntityDataAccessor (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

/** The key of one synched value: a unique id and how the value is copied. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
