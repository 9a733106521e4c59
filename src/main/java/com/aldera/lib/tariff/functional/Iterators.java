/*
 * Static helpers over a plain java.util.Iterator. collectTo and fold drain the iterator at once,
 * while filter and map wrap it lazily and pull from the source only when the wrapper is advanced.
 * The wrappers share the source iterator, so advancing the source directly skips elements the
 * wrapper would have seen.
 */
package com.aldera.lib.tariff.functional;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Iterators {

    private Iterators() {
    }

    /**
     * Drains the iterator into target and returns that same collection, so calls can be chained.
     */
    public static <T, V extends Collection<T>> V collectTo(final Iterator<T> iterator, final V target) {
        while (iterator.hasNext()) {
            target.add(iterator.next());
        }
        return target;
    }

    public static <V> Iterator<V> filter(final Iterator<V> iterator, final Predicate<V> predicate) {
        return new PredicatedIterator<V>(iterator, predicate);
    }

    /**
     * Left fold: with a summing folder, a start of 0 and elements 1, 2, 3, the result is
     * ((0+1)+2)+3 = 6. An empty iterator returns target unchanged.
     */
    public static <V, T> T fold(final Iterator<V> iterator, T target, BinaryFunction<T, V, T> folder) {
        while (iterator.hasNext()) {
            target = folder.apply(target, iterator.next());
        }
        return target;
    }

    public static <V, T> Iterator<V> map(final Iterator<T> iterator, final Function<T, V> mapper) {
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public V next() {
                return mapper.apply(iterator.next());
            }

            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }

    public static class PredicatedIterator<T> implements Iterator<T> {

        final Iterator<T> iterator;
        final Predicate<T> predicate;
        /**
         * Element found by hasNext but not yet returned; null means nothing is buffered yet.
         */
        T next;

        private PredicatedIterator(final Iterator<T> iterator,
                                   final Predicate<T> predicate) {
            this.iterator = iterator;
            this.predicate = predicate;
        }

        @Override
        public boolean hasNext() {
            // Scans forward only when nothing is buffered, so repeated hasNext calls do not
            // consume extra elements.
            if (next == null) {
                while (iterator.hasNext()) {
                    final T value = iterator.next();
                    if (predicate.test(value)) {
                        next = value;
                        break;
                    }
                }
            }
            return next != null;
        }

        @Override
        public T next() {
            if (next == null && !hasNext()) {
                throw new NoSuchElementException("Iterator is empty");
            }
            final T value = next;
            next = null;
            return value;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }
}
