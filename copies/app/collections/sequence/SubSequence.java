/*
 * Window over a source sequence that starts at index start and spans end minus start elements,
 * iterated through SubIterator. The constructor rejects negative bounds and an end below start.
 * take and drop reshape the window by arithmetic on start and end, over the same source.
 */
package app.collections.sequence;

import java.util.Iterator;

public final class SubSequence implements Sequence, SliceableSequence {

    public final Sequence source;

    public final int start;

    public final int end;

    public SubSequence(Sequence sequence, int startIndex, int endIndex) {
        this.source = sequence;
        this.start = startIndex;
        this.end = endIndex;
        // Each check runs after the fields are assigned, but a throw means the caller never gets
        // the object.
        if (startIndex < 0) {
            String s = "startIndex should be non-negative, but is " + startIndex;
            throw new IllegalArgumentException(s.toString());
        }

        String message;
        if (endIndex < 0) {
            message = "endIndex should be non-negative, but is " + endIndex;
            throw new IllegalArgumentException(message.toString());
        }

        if (endIndex < startIndex) {
            message = "endIndex should be not less than startIndex, but was " + endIndex + " < " + startIndex;
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new SubIterator(this);
    }

    @Override
    public final Sequence take(int n) {
        int end = this.end;
        int start = this.start;
        // With start 2 and end 7, which is five elements, take 3 gives (2, 5). take 5 or more
        // returns this unchanged.
        if(n >= end - start) {
            return this;
        }

        return new SubSequence(this.source, start, n + start);
    }

    @Override
    public final Sequence drop(int n) {
        int end = this.end;
        int start = this.start;
        // With the same window, drop 2 gives (4, 7), and drop 5 or more gives EMPTY.
        if(n >= end - start) {
            return EmptySequence.EMPTY;
        }

        return new SubSequence(this.source, start + n, end);
    }
}
