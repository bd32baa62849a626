// Stand-in for Minecraft's tag-backed value input (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

/** A ValueInput reading from a plain map; numbers convert between widths. */
public final class MapValueInput implements ValueInput {
    private final Map<String, ?> values;

    private MapValueInput(Map<String, ?> values) {
        this.values = values;
    }

    public static MapValueInput of(Map<String, ?> values) {
        return new MapValueInput(values);
    }

    public static MapValueInput empty() {
        return new MapValueInput(Map.of());
    }

    private Optional<Number> number(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n) : Optional.empty();
    }

    @Override
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        Object value = values.get(key);
        if (value instanceof Boolean b) {
            return b;
        }
        return value instanceof Number n ? n.intValue() != 0 : fallback;
    }

    @Override
    public byte getByteOr(String key, byte fallback) {
        return number(key).map(Number::byteValue).orElse(fallback);
    }

    @Override
    public short getShortOr(String key, short fallback) {
        return number(key).map(Number::shortValue).orElse(fallback);
    }

    @Override
    public Optional<Integer> getInt(String key) {
        return number(key).map(Number::intValue);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    @Override
    public Optional<Long> getLong(String key) {
        return number(key).map(Number::longValue);
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return getLong(key).orElse(fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        return number(key).map(Number::floatValue).orElse(fallback);
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return number(key).map(Number::doubleValue).orElse(fallback);
    }

    @Override
    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return getString(key).orElse(fallback);
    }

    @Override
    public Optional<int[]> getIntArray(String key) {
        return values.get(key) instanceof int[] array ? Optional.of(array.clone()) : Optional.empty();
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object value = values.get(key);
        if (value == null) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(codec.decode(value));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Optional<ValueInput> child(String key) {
        return values.get(key) instanceof Map<?, ?> map ? Optional.of(new MapValueInput((Map<String, ?>) map)) : Optional.empty();
    }

    @Override
    public ValueInput childOrEmpty(String key) {
        return child(key).orElseGet(MapValueInput::empty);
    }

    @Override
    public String toString() {
        return "MapValueInput" + values;
    }
}
