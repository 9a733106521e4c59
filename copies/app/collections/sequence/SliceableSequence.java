/*
 * A Sequence that also offers take and drop, each returning a Sequence.
 */
package app.collections.sequence;

public interface SliceableSequence extends app.collections.sequence.Sequence {
     Sequence drop(final int n);

    Sequence take(final int n);
}
