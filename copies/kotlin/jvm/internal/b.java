/*
 * Iterates over a double[], float[], Object[] or read-only list, depending on which constructor
 * built it. Field a records the backing kind, and every method switches on it. b_3 counts the
 * elements handed out so far. Primitive values come back boxed. A read past the end leaves the
 * cursor where it was and throws NoSuchElementException. Removal is refused for every kind.
 */
package kotlin.jvm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

import collections.ReadOnlyList;
import markers.MarkerIterator;

public class b 
    implements Iterator, MarkerIterator {

    // Backing type: 0 double[], 1 float[], 2 Object[], otherwise a read-only list
    public final int a;
    public final Object c;

    /**
     * Index of the next element. It starts at 0 and grows by one for each next that succeeds.
     */
    public int b_3;

    public b(double[] c) {
        super();
        a = 0;
        Intrinsics.checkNotNullParameter(c, "array");
        this.c = c;
    }

    public b(float[] c) {
        super();
        a = 1;
        Intrinsics.checkNotNullParameter(c, "array");
        this.c = c;
    }

    public b(Object[] c) {
        super();
        a = 2;
        Intrinsics.checkNotNullParameter(c, "array");
        this.c = c;
    }

    public b(ReadOnlyList c) {
        super();
        a = 3;
        // Unlike the array constructors, this one does not check its argument for null.
        this.c = c;
    }

    @Override
    public final boolean hasNext() {
        switch(a) {
            case 0: return b_3 < ((double[])c).length;
            case 1: return b_3 < ((float[])c).length;
            case 2: return b_3 < ((Object[])c).length;
            default: return b_3 < ((ReadOnlyList)c).size();
        }
    }

    @Override
    public final Object next() {
        switch(a) {
            case 0: {
                try {
                    // b_3++ runs before the bounds check, so the catch has to step it back. With
                    // length 2 and b_3 at 2, the read fails, b_3 becomes 3 for a moment, and it is
                    // restored to 2.
                    return Double.valueOf(((double[])c)[b_3++]);
                }
                catch(ArrayIndexOutOfBoundsException exception) {
                    b_3--;
                    throw new NoSuchElementException(exception.getMessage());
                }
            }
            case 1: {
                try {
                    return Float.valueOf(((float[])c)[b_3++]);
                }
                catch(ArrayIndexOutOfBoundsException exception) {
                    b_3--;
                    throw new NoSuchElementException(exception.getMessage());
                }
            }
            case 2: {
                try {
                    return ((Object[])c)[b_3++];
                }
                catch(ArrayIndexOutOfBoundsException exception) {
                    b_3--;
                    throw new NoSuchElementException(exception.getMessage());
                }
            }
            default: {
                // The list path checks hasNext first instead of catching an index error.
                if(this.hasNext()) {
                    int i = b_3++;
                    return ((ReadOnlyList)c).get(i);
                }
                else {
                    throw new NoSuchElementException();
                }
            }

        }
    }

    @Override
    public final void remove() {
        // The switch has no statements, so all four kinds fall through to the same exception.
        switch(a) {
            case 0: 
            case 1: 
            case 2: 
            case 3: 
        }
        
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
