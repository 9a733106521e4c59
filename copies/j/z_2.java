/*
 * Stream head over a Spliterator for doubles: Q and R throw UnsupportedOperationException, and
 * sequential forEach and forEachOrdered read the spliterator from T() directly through B.Y instead
 * of taking the superclass path.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.DoubleConsumer;

final class z_2 extends B {
    public z_2(Spliterator spliterator, int flags, boolean parallel) {
        super(spliterator, flags, parallel);
    }

    @Override
    public final h unordered() {
        // When L() is true, this adds a y_2 of variant 0, whose R returns downstream unchanged, so
        // only the flags c3_2.r change; otherwise the same object is returned.
        return !L() ? this : new y_2(this, c3_2.r, 0);
    }

    @Override
    public final E parallel_3() {
        parallel_2();
        // Returns the same object after switching mode, so calls can be chained.
        return (E) this;
    }

    @Override
    public final E sequential_3() {
        sequential_2();
        return (E) this;
    }

    @Override
    public final Spliterator spliterator() {
        return spliterator_2();
    }

    @Override
    final boolean Q() {
        throw new UnsupportedOperationException();
    }

    @Override
    final o2_2 R(int flags, o2_2 downstream) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void forEach(DoubleConsumer doubleConsumer) {
        if (!isParallel()) {
            B.Y(T()).forEachRemaining(doubleConsumer);
        } else {
            super.forEach(doubleConsumer);
        }
    }

    @Override
    public final void forEachOrdered(DoubleConsumer doubleConsumer) {
        if (!isParallel()) {
            B.Y(T()).forEachRemaining(doubleConsumer);
        } else {
            super.forEachOrdered(doubleConsumer);
        }
    }
}
