// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization.codecs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;

public record RecordCodecBuilder<O, F>(BiConsumer<O, Map<String, Object>> encoder, Function<Map<String, ?>, F> decoder) {
    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            whole.encoder.accept(value, map);
            return map;
        }, plain -> whole.decoder.apply((Map<String, ?>) plain));
    }

    /**
     * Only one- and two-field groups exist here, where DataFixerUpper's Instance groups up to
     * sixteen fields.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) {
            return new P1<>(f1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodecBuilder<>(f1.encoder, map -> constructor.apply(f1.decoder.apply(map)));
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new RecordCodecBuilder<>(f1.encoder.andThen(f2.encoder),
                    map -> constructor.apply(f1.decoder.apply(map), f2.decoder.apply(map)));
        }
    }
}
