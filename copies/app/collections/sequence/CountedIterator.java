/*
 * Iterator behind LimitedSequence, working in one of two modes fixed by which constructor ran.
 * Mode 0 discards the first remaining source elements and then yields the rest. Mode 1 yields at
 * most remaining source elements and then stops. remaining is counted down by hasNext and next,
 * and the source iterator is taken once, at construction.
 */
package app.collections.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CountedIterator implements Iterator, a1.a_2 {
    public final int mode;
    public final Iterator source;
    public int remaining;

    public CountedIterator(LimitedSequence sequence, byte marker) {
        this.mode = 1;
        this.remaining = sequence.count;
        this.source = sequence.source.iterator();
    }

    public CountedIterator(LimitedSequence sequence) {
        this.mode = 0;
        this.source = sequence.source.iterator();
        this.remaining = sequence.count;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Skipping happens lazily on the first hasNext or next call, and afterwards
                // remaining is 0 so the loop does nothing. With remaining 2 over a, b, c, the
                // first call consumes a and b, and next returns c.
                while(this.remaining > 0 && (this.source.hasNext())) {
                    this.source.next();
                    --this.remaining;
                }

                return this.source.hasNext();

            default:
                if (this.remaining > 0 && (this.source.hasNext())) {
                    return true;
                }

                return false;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                while(this.remaining > 0 && (this.source.hasNext())) {
                    this.source.next();
                    --this.remaining;
                }

                return this.source.next();

            default:
                // Stops at the limit even when the source still has elements.
                if (this.remaining == 0) {
                    throw new NoSuchElementException();
                }

                --this.remaining;
                return this.source.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
