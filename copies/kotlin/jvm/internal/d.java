/*
 * Walks a long[] from index 0 and returns unboxed values through nextLong, with b as the next
 * index. A read past the end puts b back and throws NoSuchElementException, so hasNext stays
 * false.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import collections.LongIteratorBase;

public final class d extends LongIteratorBase {

    public final long[] a;

    public int b;

    public d(long[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.a = array;
    }

    @Override
    public final boolean hasNext() {
        return b < a.length;
    }

    @Override
    public final long nextLong() {
        try {
            return a[b++];
        }
        catch(ArrayIndexOutOfBoundsException exception) {
            b--;
            throw new NoSuchElementException(exception.getMessage());
        }
    }

}
