package com.aldera.lib.tariff.functional;

import com.aldera.lib.tariff.util.Objects;

import java.io.Serializable;
import java.util.Map;

/**
 * Static helpers that build Function instances; not instantiable.
 */
public final class Functions {

    private Functions() {
    }

    /**
     * The result applies first, then feeds its output to second. Neither argument is null-checked
     * here, so a null fails only on apply.
     */
    public static <A, B, C> Function<A, C> andThen(final Function<A, B> first, final Function<B, C> second) {
        return new AndThenFunctionFunction<A, B, C>(first, second);
    }

    /**
     * @param <V> type of the object
     * @return Identity function (just returns value as-is)
     */
    public static <V> Function<V, V> identity() {
        // The unchecked cast is sound because the identity function returns its argument
        // unchanged, whatever type it has.
        return (Function<V, V>) IdentityFunction.instance;
    }

    /**
     * Wraps a map as function, in case of a key is out of domain of definition, None will be returned
     *
     * @param mapConfig map to wrap, not null
     * @param <A>       type of key
     * @param <B>       type of value
     * @return new Function instance
     */
    public static <A, B> Function<A, Option<B>> wrapMapAsFunction(final Map<A, B> mapConfig) {
        // Checked once here so that apply never dereferences a null map.
        final Map<A, B> notNullMap = Objects.requireNotNull(mapConfig, "Consider map to be not null");
        return new Function<A, Option<B>>() {
            @Override
            public Option<B> apply(final A key) {
                // A key mapped to null yields None too, the same as an absent key.
                return Option.create(notNullMap.get(key));
            }
        };
    }

    public static class AndThenFunctionFunction<A, B, C> implements Function<A, C> {

        private final Function<A, B> first;
        private final Function<B, C> second;

        private AndThenFunctionFunction(final Function<A, B> first, final Function<B, C> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public C apply(final A value) {
            return second.apply(first.apply(value));
        }
    }

    public static class IdentityFunction implements Function<Object, Object>, Serializable {

        static final Function<Object, Object> instance = new IdentityFunction();

        private IdentityFunction(){
        }

        @Override
        public Object apply(final Object value) {
            return value;
        }
    }
}
