// Stand-in for Minecraft's tag-backed value output (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public final class MapValueOutput implements ValueOutput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static MapValueOutput create() {
        return new MapValueOutput();
    }

    public Map<String, Object> asMap() {
        return values;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, codec.encode(value));
    }
}
