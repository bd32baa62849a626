// Stand-in for Minecraft's EntityDataSerializer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

/** How a synched value is copied (there is no network here, so nothing is encoded). */
public interface EntityDataSerializer<T> {
    T copy(T value);

    /** A serializer for immutable values. */
    static <T> EntityDataSerializer<T> immutable() {
        return value -> value;
    }
}
