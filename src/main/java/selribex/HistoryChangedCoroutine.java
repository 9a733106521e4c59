/*
 * Suspend lambda that reacts to one changed history row, given as a Pair of the row position and a
 * scroll flag. It redraws that row in the view's adapter. When the flag is true and the list uses
 * a LinearLayoutManager, it also brings the row into view.
 */
package selribex;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelriBexBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView;

public final class HistoryChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pair;
    public final SelriBexView view;

    public HistoryChangedCoroutine(SelriBexView selriBexView, Continuation continuation) {
        super(2, continuation);
        this.view = selriBexView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HistoryChangedCoroutine historyChangedCoroutine = new HistoryChangedCoroutine(this.view, continuation);
        // The incoming Pair is kept so invokeSuspend, which receives only Unit, can read it.
        historyChangedCoroutine.pair = obj;
        return historyChangedCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryChangedCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.pair;
        // The row is redrawn before any scrolling, whatever the flag says.
        this.view.adapter.notifyItemChanged(((Number) pair.getFirst()).intValue());
        if (((Boolean) pair.getSecond()).booleanValue()) {
            RecyclerView recyclerView = ((SelriBexBinding) this.view.binding).recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers skip the scroll but still get the redraw.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // jump when the item is below the visible area, otherwise scroll smoothly
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < ((Number) pair.getFirst()).intValue()) {
                    linearLayoutManager.scrollToPositionWithOffset(((Number) pair.getFirst()).intValue(), 0);
                } else {
                    recyclerView.smoothScrollToPosition(((Number) pair.getFirst()).intValue());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
