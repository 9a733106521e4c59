/*
 * Holds a source sequence, a boolean flag and a c_2 selector, and iterates by passing this whole
 * instance to a new FilteringIterator. The constructor stores its sending argument as
 * includeEmpty.
 */
package app.collections.sequence;

import java.util.Iterator;

import app.functions.c_2;

public final class FilteringSequence implements Sequence {

    public final Sequence source;
    public final boolean includeEmpty;
    public final c_2 selector;

    public FilteringSequence(Sequence sequence, boolean sending, c_2 selector) {
        this.source = sequence;
        this.includeEmpty = sending;
        this.selector = selector;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
