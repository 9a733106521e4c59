/*
 * Wraps a function defined on only part of its inputs. Subclasses supply isDefined and apply0, and
 * apply checks isDefined before delegating, so an undefined input raises
 * PartialFunctionNotDefinedException.
 */
package com.aldera.lib.tariff.functional;

public abstract class PartialFunction<A, R> implements Function<A, R> {

    @Override
    public R apply(final A value) {
        if (!isDefined(value)) {
            throw new PartialFunctionNotDefinedException("Match error");
        }
        return apply0(value);
    }

    public abstract R apply0(A value);

    public abstract boolean isDefined(A value);

    public PartialFunction<A, R> orElse(final PartialFunction<A, R> other) {
        return orElse(this, other);
    }

    public static <A, R> PartialFunction<A, R> orElse(final PartialFunction<A, R> self,
                                                      final PartialFunction<A, R> other) {
        return new PartialFunction<A, R>() {
            @Override
            public R apply0(final A value) {
                // Self wins where both functions are defined, so a.orElse(b).orElse(c) tries a,
                // then b, then c.
                return (self.isDefined(value) ? self : other).apply(value);
            }

            @Override
            public boolean isDefined(final A value) {
                return self.isDefined(value) || other.isDefined(value);
            }
        };
    }
}
