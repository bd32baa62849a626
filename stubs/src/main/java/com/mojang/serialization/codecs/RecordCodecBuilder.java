// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> field;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field) {
        this.getter = getter;
        this.field = field;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> field) {
        return new RecordCodecBuilder<>(getter, field);
    }

    void write(O record, Map<String, Object> map) {
        field.encodeInto(getter.apply(record), map);
    }

    F read(Map<String, ?> map) {
        return field.decodeFrom(map);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field;
    }

    public static final class Instance<O> {
        Instance() {
        }

        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) {
            return new P1<>(f1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(f1, f2);
        }
    }

    private static <O> RecordCodecBuilder<O, O> whole(java.util.function.BiConsumer<O, Map<String, Object>> writer,
                                                      Function<Map<String, ?>, O> reader) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override
            public void encodeInto(O value, Map<String, Object> map) {
                writer.accept(value, map);
            }

            @Override
            public O decodeFrom(Map<String, ?> map) {
                return reader.apply(map);
            }
        });
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return whole((value, map) -> f1.write(value, map), map -> constructor.apply(f1.read(map)));
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return whole((value, map) -> {
                f1.write(value, map);
                f2.write(value, map);
            }, map -> constructor.apply(f1.read(map), f2.read(map)));
        }
    }
}
