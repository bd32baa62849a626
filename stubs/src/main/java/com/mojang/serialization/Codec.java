// Stand-in for Mojang DataFixerUpper's Codec (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(value -> value, plain -> (Boolean) plain);

    Codec<Long> LONG = of(value -> value, plain -> ((Number) plain).longValue());

    Codec<String> STRING = of(value -> value, plain -> (String) plain);

    Object encode(A value);

    A decode(Object plain);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object plain) {
                return decoder.apply(plain);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                plain -> ((List<?>) plain).stream().map(this::decode).toList());
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Always writes the field, even when it equals the default, which DataFixerUpper's
        // optionalFieldOf leaves out when encoding.
        return new MapCodec<>((value, map) -> map.put(name, encode(value)),
                map -> map.get(name) == null ? defaultValue : decode(map.get(name)));
    }
}
