// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** A record field (getter plus field codec), or with create/group/apply a whole record codec encoded as a map. */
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

    /** Builds a record codec: instance -> instance.group(fields...).apply(instance, constructor). */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field;
    }

    /** Starts a record codec. */
    public static final class Instance<O> {
        Instance() {
        }

        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) {
            return new P1<>(f1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(f1, f2);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                                                   RecordCodecBuilder<O, T3> f3) {
            return new P3<>(f1, f2, f3);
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

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
            return whole((value, map) -> {
                f1.write(value, map);
                f2.write(value, map);
                f3.write(value, map);
            }, map -> constructor.apply(f1.read(map), f2.read(map), f3.read(map)));
        }
    }

    @FunctionalInterface
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
