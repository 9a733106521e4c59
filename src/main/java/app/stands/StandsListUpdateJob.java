package app.stands;

import java.util.ArrayList;
import java.util.List;

import m0.q_2;

/**
 * Coroutine body that replaces the adapter's items with a new list and redraws.
 */
public final class StandsListUpdateJob extends s0.i implements z0.e {

    public Object items;

    public final StandsAdapter adapter;

    public StandsListUpdateJob(StandsAdapter adapter, q0.e continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        List newItems = (List)this.items;
        StandsAdapter adapter = this.adapter;
        ArrayList adapterItems = adapter.items;
        // Clearing and refilling keeps the list instance the adapter reads from; if newItems is
        // the same list, clear empties it first and the adapter ends up empty.
        adapterItems.clear();
        adapterItems.addAll(newItems);
        // A full refresh is used, so every visible row is rebound.
        adapter.notifyDataSetChanged();
        return q_2.a;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        StandsListUpdateJob job = new StandsListUpdateJob(this.adapter, continuation);
        // The list travels in the value argument and must be a List, or the cast in invokeSuspend
        // throws.
        job.items = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((StandsListUpdateJob)this.create((List)value, (q0.e)continuation)).invokeSuspend(q_2.a);
    }

}
