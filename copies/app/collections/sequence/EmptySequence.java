/*
 * Sequence whose iterator is the shared y_2.a object and whose take and drop return the single
 * EMPTY instance for any count, including negative ones.
 */
package app.collections.sequence;

import java.util.Iterator;

import n0.y_2;

public final class EmptySequence implements Sequence, SliceableSequence {

    public static final EmptySequence EMPTY = new EmptySequence();

    public EmptySequence() {
    }

    @Override
    public final Iterator iterator() {
        return y_2.a;
    }

    @Override
    public final Sequence take(int i) {
        return EMPTY;
    }

    @Override
    public final Sequence drop(int i) {
        return EMPTY;
    }


}
