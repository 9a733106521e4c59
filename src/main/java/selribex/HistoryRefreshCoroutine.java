/*
 * Suspend lambda that redraws the whole history list and shows the logo exactly when the
 * presenter's ticket list is empty.
 */
package selribex;

import app.ui.binding.SelriBexBinding;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView;

public final class HistoryRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelriBexView view;

    public HistoryRefreshCoroutine(SelriBexView selriBexView, Continuation continuation) {
        super(2, continuation);
        this.view = selriBexView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HistoryRefreshCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryRefreshCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // notifyDataSetChanged invalidates every row, so no position data is needed and create
        // drops the incoming value. The logo check then reads view.viewModel, which must be a
        // SelriBexPresenter. It uses GONE (8) for a non-empty ticket list and VISIBLE (0) for an
        // empty one.
        this.view.adapter.notifyDataSetChanged();
        ((SelriBexBinding) this.view.binding).logo.setVisibility(!((SelriBexPresenter) this.view.viewModel).tickets.isEmpty() ? 8 : 0);
        return Unit.INSTANCE;
    }
}
