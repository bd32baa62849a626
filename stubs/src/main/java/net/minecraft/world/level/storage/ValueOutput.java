// Stand-in for Minecraft's ValueOutput (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/** Where an entity writes its saved fields (see MapValueOutput). */
public interface ValueOutput {
    void putBoolean(String key, boolean value);

    void putByte(String key, byte value);

    void putShort(String key, short value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putDouble(String key, double value);

    void putString(String key, String value);

    void putIntArray(String key, int[] value);

    /** Stores a value through its codec (encoded to plain maps and lists). */
    <T> void store(String key, Codec<T> codec, T value);

    /** A nested object under the key. */
    ValueOutput child(String key);

    void discard(String key);

    boolean isEmpty();
}
