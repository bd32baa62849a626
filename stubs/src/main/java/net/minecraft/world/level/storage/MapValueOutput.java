// Stand-in for Minecraft's tag-backed value output (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

/** A ValueOutput writing into a plain map (nested children are maps too). */
public final class MapValueOutput implements ValueOutput {
    private final Map<String, Object> values;

    private MapValueOutput(Map<String, Object> values) {
        this.values = values;
    }

    public static MapValueOutput create() {
        return new MapValueOutput(new LinkedHashMap<>());
    }

    /** The written values; read them back with MapValueInput.of(map). */
    public Map<String, Object> asMap() {
        return values;
    }

    /** Host: reads back what was written. */
    public ValueInput toInput() {
        return MapValueInput.of(values);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    @Override
    public void putShort(String key, short value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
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
    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, codec.encode(value));
    }

    @Override
    public ValueOutput child(String key) {
        Map<String, Object> child = new LinkedHashMap<>();
        values.put(key, child);
        return new MapValueOutput(child);
    }

    @Override
    public void discard(String key) {
        values.remove(key);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return "MapValueOutput" + values;
    }
}
