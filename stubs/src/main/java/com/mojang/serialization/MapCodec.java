// Stand-in for Mojang DataFixerUpper's MapCodec (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Reads and writes a value as entries of a map (one record field, or a whole record). */
public abstract class MapCodec<A> {
    /** Host: writes the value's entries into the map. */
    public abstract void encodeInto(A value, Map<String, Object> map);

    /** Host: reads the value from the map. */
    public abstract A decodeFrom(Map<String, ?> map);

    /** Binds this field to a getter of the record type O. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec encoding the value as a map. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            self.encodeInto(value, map);
            return map;
        }, plain -> {
            if (!(plain instanceof Map<?, ?> map)) {
                throw new IllegalArgumentException("Not a map: " + plain);
            }
            @SuppressWarnings("unchecked")
            Map<String, ?> typed = (Map<String, ?>) map;
            return self.decodeFrom(typed);
        });
    }
}
