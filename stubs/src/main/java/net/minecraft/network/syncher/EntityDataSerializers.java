// Stand-in for Minecraft's EntityDataSerializers (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.immutable();
}
