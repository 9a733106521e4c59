/*
 * Applies the owning MappingSequence's transformer to each element of that sequence's source, one
 * source element per next call. hasNext defers to the source, and remove always throws.
 */
package app.collections.sequence;

import java.util.Iterator;

public final class MappingIterator implements Iterator, a1.a_2 {
    public final MappingSequence sequence;
    public final Iterator iterator;



    public MappingIterator(MappingSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.sequence.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
