/*
 * Lazy slice of a source sequence. Kind 0 skips the first count elements, and any other kind keeps
 * only the first count. The constructor rejects a negative count in both branches. take and drop
 * fold the new limit into count or into a SubSequence over the same source, and iteration uses
 * CountedIterator in the matching mode.
 */
package app.collections.sequence;

import java.util.Iterator;

public final class LimitedSequence implements Sequence, SliceableSequence {
    public final int kind;
    public final Sequence source;
    public final int count;

    public LimitedSequence(Sequence source, int count, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.source = source;
                this.count = count;
                if (count < 0) {
                    String message = "count must be non-negative, but was " + count + '.';
                    throw new IllegalArgumentException(message.toString());
                }
                return;
            }
            default:
                this.source = source;
                this.count = count;
                if (count < 0) {
                    String message = "count must be non-negative, but was " + count + '.';
                    throw new IllegalArgumentException(message.toString());
                }
        }
    }
    @Override
    public final Sequence drop(final int n) {
        switch (kind) {
            case 0: {
                // Dropping again adds the counts, so drop 3 then drop 2 becomes drop 5 of the
                // source. The sum goes negative only on int overflow, and then this sequence is
                // wrapped instead.
                int newCount = this.count + n;
                return (newCount < 0) ? new LimitedSequence(this, n, 0) : new LimitedSequence(this.source, newCount, 0);
            }
            default: {
                int c = this.count;
                // Take c then drop n keeps indices n to c, so take 5 then drop 2 gives
                // SubSequence(source, 2, 5). Any n of c or more leaves nothing.
                return (n >= c) ? EmptySequence.EMPTY : new SubSequence(this.source, n, c);
            }
        }
    }

    @Override
    public final Sequence take(int n) {
        switch (this.kind) {
            case 0: {
                // Drop count then take n keeps indices count to count + n, so drop 3 then take 4
                // gives SubSequence(source, 3, 7).
                int c = this.count + n;
                return (c < 0) ? new LimitedSequence(this, n, 1) : new SubSequence(this.source, this.count, c);
            }
            default: {
                return (n >= this.count) ? this : new LimitedSequence(this.source, n, 1);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                return new CountedIterator(this);
            }
            default: {
                return new CountedIterator(this, (byte) 0);
            }
        }
    }
}
