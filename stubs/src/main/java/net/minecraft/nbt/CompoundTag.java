// Stand-in for Minecraft's CompoundTag (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    private Optional<Number> number(String key) {
        Object value = values.get(key);
        if (value instanceof Number n) {
            return Optional.of(n);
        }
        if (value instanceof Boolean b) {
            return Optional.of(b ? 1 : 0);
        }
        return Optional.empty();
    }

    public Optional<Boolean> getBoolean(String key) {
        Object value = values.get(key);
        if (value instanceof Boolean b) {
            return Optional.of(b);
        }
        return number(key).map(n -> n.intValue() != 0);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return getBoolean(key).orElse(fallback);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
