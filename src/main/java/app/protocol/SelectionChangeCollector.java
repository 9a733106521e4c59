/*
 * Coroutine body that turns each emitted pair of selection indices into row refreshes on the
 * dialog view's RecyclerView adapter. invoke builds a fresh copy through create, which stores the
 * emitted pair in value, and then runs invokeSuspend at once. The pair's first element is the
 * previously checked row and its second is the newly checked one.
 */
package app.protocol;

import androidx.recyclerview.widget.RecyclerView;

import app.choice2.CheckedState;
import app.choice2.UncheckedState;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.ResultKt;

import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogView;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SelectionChangeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final SingleChoiceDialogView view;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Pair selectedIndices = (Pair) this.value;
        // The first element is null for the pair the presenter's state flow starts with,
        // Pair(null, selectedIndex), so on that emission no row is unchecked.
        Number previous = (Integer) selectedIndices.getFirst();
        RecyclerView.Adapter adapter = view.adapter;
        // Only the old and the new row are rebound, with a payload for their check state
        if (previous != null) {
            adapter.notifyItemChanged(previous.intValue(), UncheckedState.INSTANCE);
        }
        // The second element is unboxed without a null check, so a pair with a null second element
        // throws here.
        adapter.notifyItemChanged(((Number) selectedIndices.getSecond()).intValue(), CheckedState.INSTANCE);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SelectionChangeCollector collector = new SelectionChangeCollector(view, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each emission runs on its own copy, so one emission's value is never shared with
        // another.
        SelectionChangeCollector collector = (SelectionChangeCollector) create((Pair) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    public SelectionChangeCollector(SingleChoiceDialogView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }
}
