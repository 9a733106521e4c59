/*
 * Suspend lambda that hands a list to a filter view's adapter and then calls the view's
 * awaitLayout. invoke makes a fresh copy through create, stores the list in items and runs that
 * copy at once. The body finishes in one pass and returns Unit.
 */
package app.filter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.filter.FilterView;

public final class SubmitListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final FilterView view;

    public SubmitListCoroutine(FilterView filterView, Continuation continuation) {
        super(2, continuation);
        this.view = filterView;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // A new instance for each call keeps one call's items apart from another's.
        SubmitListCoroutine submitListCoroutine = new SubmitListCoroutine(this.view, continuation);
        submitListCoroutine.items = obj;
        return submitListCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object continuation) {
        // A first argument that is not a List fails here with a ClassCastException.
        return ((SubmitListCoroutine) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failure result, before the view is touched.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        FilterView filterView = this.view;
        // The list goes to the adapter first, and awaitLayout runs only after submitList returns.
        filterView.adapter.submitList(list);
        filterView.awaitLayout();
        return Unit.INSTANCE;
    }
}
