/*
 * A coroutine body that loads one emitted list into StandsAdapter. Create stores the emitted value
 * in a fresh job, and invoke runs that job at once. It clears the adapter's items, copies in the
 * new ones, and redraws every row.
 */
package app.stands;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class StandsListUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The list emitted for this run; it is set only through create.
     */
    public Object items;

    public final StandsAdapter adapter;

    public StandsListUpdateJob(StandsAdapter adapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        List newItems = (List)this.items;
        StandsAdapter adapter = this.adapter;
        ArrayList adapterItems = adapter.items;
        // Replacing the contents keeps the adapter's own list object, which the adapter's other
        // methods read. A null new list throws at addAll, after the items are already cleared.
        adapterItems.clear();
        adapterItems.addAll(newItems);
        // A full refresh: no item-level diff is done, so every visible row is rebound.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        StandsListUpdateJob job = new StandsListUpdateJob(this.adapter, continuation);
        job.items = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to List here, so a non-list emission fails before any change.
        return ((StandsListUpdateJob)this.create((List)value, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
