package app.protocol;

import androidx.recyclerview.widget.RecyclerView;

import app.choice2.CheckedState;
import app.choice2.UncheckedState;

import coroutinecore.Continuation2;

import app.functions.Function2;

import lang.Consent;
import lang.Unit2;

import results.ResultKt;

import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogView;

import coroutine.SuspendLambda;

/**
 * Reacts to each previous/current selection pair by updating the two affected rows of the dialog's
 * list.
 */
public final class SelectionChangeCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final SingleChoiceDialogView view;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Consent selectedIndices = (Consent) this.value;
        // Null on the first emission, when there is no earlier row to uncheck.
        Number previous = (Integer) selectedIndices.first;
        RecyclerView.Adapter adapter = view.adapter;
        // Only the old and the new row are rebound, with a payload for their check state
        if (previous != null) {
            adapter.notifyItemChanged(previous.intValue(), UncheckedState.INSTANCE);
        }
        // The second value must be a valid adapter position, or the adapter receives an
        // out-of-range change notice.
        adapter.notifyItemChanged(((Number) selectedIndices.second).intValue(), CheckedState.INSTANCE);

        return Unit2.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        SelectionChangeCollector collector = new SelectionChangeCollector(view, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Builds a fresh collector per value so one emission never sees another's pair.
        SelectionChangeCollector collector = (SelectionChangeCollector) create((Consent) o, (Continuation2) o2);
        Unit2 unit = Unit2.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    public SelectionChangeCollector(SingleChoiceDialogView view, Continuation2 continuation) {
        super(2, continuation);
        this.view = view;
    }
}
