// Stand-in for Minecraft's tag-backed value input (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public final class MapValueInput implements ValueInput {
    private final Map<String, ?> values;

    private MapValueInput(Map<String, ?> values) {
        this.values = values;
    }

    public static MapValueInput of(Map<String, ?> values) {
        return new MapValueInput(values);
    }

    private Optional<Number> number(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n) : Optional.empty();
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        // Only a stored Boolean counts, so a number under the key gives the fallback, whereas the
        // game reads any numeric tag as a boolean.
        return values.get(key) instanceof Boolean b ? b : fallback;
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return number(key).map(Number::intValue).orElse(fallback);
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
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(values.get(key)).map(codec::decode);
    }
}
