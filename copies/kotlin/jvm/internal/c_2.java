/*
 * Walks an int[] from index 0 and returns unboxed values through nextInt, with b as the next
 * index. A read past the end puts b back and throws NoSuchElementException, so hasNext stays
 * false.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import collections.IntIteratorBase;

public final class c_2 extends IntIteratorBase {
    public final int[] a;
    public int b;

    public c_2(int[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.a = array;
    }

    @Override
    public final boolean hasNext() {
        return b < a.length;
    }

    @Override
    public final int nextInt() {
        try {
            return a[b++];
        }
        catch(ArrayIndexOutOfBoundsException exception) {
            b--;
            throw new NoSuchElementException(exception.getMessage());
        }
    }

}
