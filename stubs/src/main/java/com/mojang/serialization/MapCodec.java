// Stand-in for Mojang DataFixerUpper's MapCodec (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract void encodeInto(A value, Map<String, Object> map);

    public abstract A decodeFrom(Map<String, ?> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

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
