// Stand-in for Mojang DataFixerUpper's MapCodec (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, ?>, A> decoder) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>((owner, map) -> encoder.accept(getter.apply(owner), map), decoder);
    }
}
