/*
 * Holds an immutable, serializable pair of primitive longs, compared by value and in order, so (1,
 * 2) differs from (2, 1).
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

public final class TupleLL implements Serializable {

    public final long one;
    public final long two;

    public TupleLL(final long one, final long two) {
        this.one = one;
        this.two = two;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || TupleLL.class != o.getClass()) return false;
        final TupleLL tupleLL = (TupleLL) o;
        if (one != tupleLL.one) return false;
        return two == tupleLL.two;

    }

    @Override
    public int hashCode() {
        // Folds each long's high and low 32 bits as Long.hashCode does, then combines the two
        // results with the usual multiplier of 31.
        int result = (int) (one ^ (one >>> 32));
        result = 31 * result + (int) (two ^ (two >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TupleLL{one=" + one + ", two=" + two + '}';
    }
}
