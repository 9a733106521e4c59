/*
 * Models a value that may be absent: create wraps a non-null value in Some and maps null to the
 * shared None singleton. The final combinators branch on isDefined and call get only when a value
 * is present, so None's throwing get is never reached through them. None stays a singleton across
 * serialization through readResolve.
 */
package com.aldera.lib.tariff.functional;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.NoSuchElementException;

public abstract class Option<V> implements Serializable {

    public abstract V get();

    public abstract boolean isEmpty();

    public static <V> Option<V> create(final V value) {
        // A null input gives None and anything else gives Some, so an Option made by create never
        // holds null.
        return value == null ? Option.<V>none() : new Some<V>(value);
    }

    public static <V> Option<V> none() {
        return Option.None.getInstance();
    }

    public final Option<V> filter(final Predicate<? super V> predicate) {
        // Returns this same instance when the value passes, so no new object is made. None and a
        // rejected value both give None.
        if (this.isDefined() && predicate.test(get())) {
            return this;
        } else {
            return none();
        }
    }

    public final Option<V> filterNot(final Predicate<? super V> predicate) {
        return filter(Predicates.invert(predicate));
    }

    public final <R> Option<R> flatMap(final Function<V, Option<R>> func) {
        // Unlike map, the function's own Option is returned as it is, so the function can turn a
        // Some into None.
        return isDefined() ? func.apply(get()) : Option.<R>none();
    }

    public final <T extends V> V getOrElse(final T other) {
        return isDefined() ? get() : other;
    }

    public final boolean isDefined() {
        return !isEmpty();
    }

    public final <R> Option<R> map(final Function<V, R> mapper) {
        // Builds Some directly rather than through create, so a mapper that returns null yields a
        // Some holding null instead of None.
        return isDefined() ? new Some<R>(mapper.apply(get())) : Option.<R>none();
    }

    public final Option<V> orElse(final Option<V> other) {
        return isDefined() ? this : other;
    }

    public static final class None extends Option<Object> {

        public static final Option<Object> instance = new None();

        /**
         * A constant hash suits None, since every None equals every other None.
         */
        private final int marker = 1;

        private None() {
        }

        @SuppressWarnings("unchecked")
        public static <T> Option<T> getInstance() {
            return (Option<T>) instance;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof None)) return false;
            return true;
        }

        @Override
        public Object get() {
            throw new NoSuchElementException("This optional value is empty");
        }

        @Override
        public int hashCode() {
            return marker;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        /**
         * @return Singleton instance
         * @throws ObjectStreamException if object could not be serialized/deserialized
         * @see Serializable
         */
        public Object readResolve() throws ObjectStreamException {
            // Returns the shared instance in place of a freshly deserialized None, so reference
            // comparisons with none() keep working.
            return getInstance();
        }

        @Override
        public String toString() {
            return "None{} " + super.toString();
        }
    }

    public static final class Some<V> extends Option<V> {

        final V value;

        public Some(final V value) {
            this.value = value;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Some)) return false;
            final Some<?> that = (Some<?>) o;
            return value.equals(that.value);
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public String toString() {
            return "Some{" +
                    "value=" + value +
                    "} " + super.toString();
        }
    }
}
