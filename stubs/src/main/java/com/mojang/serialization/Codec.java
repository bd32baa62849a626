// Stand-in for Mojang DataFixerUpper's Codec (Minecraft 26.1), for running the dayun mod without the game.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object plain);

    Codec<Boolean> BOOL = of(value -> value, plain -> {
        if (plain instanceof Boolean b) {
            return b;
        }
        if (plain instanceof Number n) {
            return n.intValue() != 0;
        }
        if (plain instanceof String s && (s.equals("true") || s.equals("false"))) {
            return Boolean.parseBoolean(s);
        }
        throw new IllegalArgumentException("Not a boolean: " + plain);
    });

    Codec<Long> LONG = of(value -> value, plain -> {
        if (plain instanceof String s) {
            return Long.parseLong(s);
        }
        return number(plain).longValue();
    });

    Codec<String> STRING = of(value -> value, plain -> {
        if (plain instanceof String s) {
            return s;
        }
        throw new IllegalArgumentException("Not a string: " + plain);
    });

    private static Number number(Object plain) {
        if (plain instanceof Number n) {
            return n;
        }
        if (plain instanceof String s) {
            try {
                return new java.math.BigDecimal(s);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a number: " + s);
            }
        }
        throw new IllegalArgumentException("Not a number: " + plain);
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object plain) {
                if (plain == null) {
                    throw new IllegalArgumentException("Missing value");
                }
                return decoder.apply(plain);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return of(list -> {
            List<Object> out = new ArrayList<>(list.size());
            for (A value : list) {
                out.add(element.encode(value));
            }
            return out;
        }, plain -> {
            if (!(plain instanceof List<?> in)) {
                throw new IllegalArgumentException("Not a list: " + plain);
            }
            List<A> out = new ArrayList<>(in.size());
            for (Object item : in) {
                out.add(element.decode(item));
            }
            return out;
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encodeInto(A value, java.util.Map<String, Object> map) {
                if (value != null && !value.equals(defaultValue)) {
                    map.put(name, codec.encode(value));
                }
            }

            @Override
            public A decodeFrom(java.util.Map<String, ?> map) {
                Object plain = map.get(name);
                if (plain == null) {
                    return defaultValue;
                }
                try {
                    return codec.decode(plain);
                } catch (RuntimeException e) {
                    return defaultValue;
                }
            }
        };
    }
}
