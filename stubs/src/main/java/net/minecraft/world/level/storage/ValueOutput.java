// Stand-in for Minecraft's ValueOutput (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/**
 * A small subset of the game's ValueOutput methods.
 */
public interface ValueOutput {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putFloat(String key, float value);

    void putDouble(String key, double value);

    void putString(String key, String value);

    <T> void store(String key, Codec<T> codec, T value);
}
