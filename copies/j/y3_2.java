/*
 * Element source for primitive doubles that is also its own DoubleConsumer: accept saves each
 * value in f, e passes f on to another DoubleConsumer, and c wraps a split-off spliterator with
 * this object as parent. Traversal with a boxed Consumer goes through helpers in j$.util.b.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

final class y3_2 extends B3 implements j$.util.V, DoubleConsumer {

    /**
     * Only the last value given to accept is kept; e reads whatever accept wrote most recently.
     */
    double f;

    public y3_2(Spliterator spliterator, E3 parent) {
        super(spliterator, parent);
    }

    public y3_2(Spliterator spliterator, long origin, long fence) {
        super(spliterator, origin, fence);
    }

    @Override
    protected final Spliterator c(Spliterator spliterator) {
        // The cast requires the split-off spliterator to implement j$.util.V.
        return new y3_2((j$.util.V) spliterator, this);
    }

    @Override
    protected final void e(Object obj) {
        ((DoubleConsumer) obj).accept(this.f);
    }

    @Override
    public final void accept(double value) {
        this.f = value;
    }

    @Override
    protected final i3_2 h(int size) {
        return new f3_2(size);
    }

    @Override
    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return j$.com.android.tools.r8.a_2.c(this, doubleConsumer);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.a(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.f(this, consumer);
    }
}
