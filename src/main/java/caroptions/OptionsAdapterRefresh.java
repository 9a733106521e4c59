/*
 * Coroutine body that redraws the options list. invoke makes a fresh instance bound to the same
 * OptionsView through create and runs it with Unit. invokeSuspend then calls notifyDataSetChanged
 * on the view's adapter, so the list rebinds its rows.
 */
package caroptions;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.options.OptionsView;

public final class OptionsAdapterRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OptionsView view;

    public OptionsAdapterRefresh(final OptionsView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((OptionsAdapterRefresh) create(from, (kotlin.coroutines.Continuation) to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        // The incoming argument is not kept; each run needs only the view.
        return new OptionsAdapterRefresh(view, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object from) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the adapter is not touched in that case.
        kotlin.ResultKt.throwOnFailure(from);
        view.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
