// Stand-in for Minecraft's EntityDataAccessor (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
