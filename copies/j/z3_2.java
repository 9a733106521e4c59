/*
 * Element source for primitive ints that is also its own IntConsumer: accept saves each value in
 * f, e passes f on to another IntConsumer, and c wraps a split-off spliterator with this object as
 * parent. Traversal with a boxed Consumer goes through helpers in j$.util.b.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

final class z3_2 extends B3 implements j$.util.Y, IntConsumer {

    /**
     * Only the last value given to accept is kept; e reads whatever accept wrote most recently.
     */
    int f;

    public z3_2(Spliterator spliterator, E3 parent) {
        super(spliterator, parent);
    }

    public z3_2(Spliterator spliterator, long origin, long fence) {
        super(spliterator, origin, fence);
    }

    @Override
    protected final Spliterator c(Spliterator spliterator) {
        // The cast requires the split-off spliterator to implement j$.util.Y.
        return new z3_2((j$.util.Y) spliterator, this);
    }

    @Override
    protected final void e(Object obj) {
        ((IntConsumer) obj).accept(this.f);
    }

    @Override
    public final void accept(int value) {
        this.f = value;
    }

    @Override
    protected final i3_2 h(int size) {
        return new g3_2(size);
    }

    @Override
    public final IntConsumer andThen(IntConsumer intConsumer) {
        return j$.com.android.tools.r8.a_2.d(this, intConsumer);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.b(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.g(this, consumer);
    }
}
