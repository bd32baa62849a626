// Stand-in for Minecraft's EntityDataSerializer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);

    static <T> EntityDataSerializer<T> immutable() {
        return value -> value;
    }
}
