package com.aldera.lib.tariff.functional;

import com.aldera.lib.tariff.util.Objects;

import java.io.Serializable;

/**
 * Immutable pair of non-null values; the constructor enforces this, so equals and hashCode never
 * see null.
 */
public final class Tuple<F, S> implements Serializable {

    public final F one;
    public final S two;

    public Tuple(final F one, final S two) {
        if (one == null || two == null) {
            throw new NullPointerException("'null' values are not acceptable");
        }
        this.one = one;
        this.two = two;
    }

    public static <FF, SS> Tuple<FF, SS> create(final FF one, final SS two) {
        return new Tuple<FF, SS>(one, two);
    }

    /**
     * Creates a tuple of two values of the same type.
     *
     * @param one first value, not null
     * @param two second value, not null
     * @param <T> type of both values
     * @return new Tuple instance
     */
    public static <T> Tuple<T, T> createM(final T one, final T two) {
        return new Tuple<T, T>(one, two);
    }

    /**
     * Creates copy of the tuple. Replaces constants by given, from method
     * <pre>
     *     tuple.copy(null,10) //new Tuple&lt;F,Integer&gt;(tuple.one, 10)
     * </pre>
     *
     * @param one new first value, or null to keep the current one
     * @param two new second value, or null to keep the current one
     * @return new Tuple instance, with one or two values replaced
     */
    public Tuple<F, S> copy(final F one, final S two) {
        // A null argument keeps the current value. Passing null for both gives an equal copy, and
        // since the current values are non-null the "N/A" fallback is not reached.
        return new Tuple<F, S>(
                Objects.firstNotNull(one, this.one, "N/A"),
                Objects.firstNotNull(two, this.two, "N/A")
        );
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Exact class comparison; the class is final, so this matches instanceof apart from
        // rejecting null.
        if (o == null || Tuple.class != o.getClass()) return false;
        final Tuple that = (Tuple) o;
        if (!one.equals(that.one)) return false;
        return two.equals(that.two);
    }

    @Override
    public int hashCode() {
        int result = one.hashCode();
        result = 31 * result + two.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Tuple{one=" + one +
                ", two=" + two + '}';
    }
}
