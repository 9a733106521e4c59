/*
 * Rebuilds a stop list's app rows from a set of package names. invoke passes the set to create,
 * which stores it on a fresh copy, and then runs that copy's body at once. The body clears the app
 * list and starts one AppInfoLoader per package on the default dispatcher, using the view's scope.
 */
package app.stoplist;

import java.util.Set;

import app.ui.binding.StopListBinding;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.ribs.stoplist.StopListView;

public final class StopListUpdater extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final StopListView listView;
    /**
     * Set only on copies made by create. It is null on an instance that was only constructed.
     */
    public Object stopSet;

    @Override
    public final Object invoke(Object object, Object object2) {
        StopListUpdater stopListUpdater = (StopListUpdater) this.create((Set) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        stopListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        StopListUpdater stopList = new StopListUpdater(this.listView, continuation2);
        stopList.stopSet = object;
        return stopList;
    }

    public StopListUpdater(StopListView stopListView, Continuation continuation2) {
        super(2, continuation2);
        this.listView = stopListView;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        Set set = (Set) this.stopSet;
        // A null set leaves the current rows in place; an empty set clears them and starts no
        // loaders.
        if (set != null) {
            int state = StopListView.INITIAL_STATE;
            StopListView stopListView = this.listView;
            StopListBinding stopListBinding = (StopListBinding) stopListView.binding;
            // Old rows are removed before loaders start, so the new set replaces the old list and
            // does not add to it.
            stopListBinding.appList.removeAllViews();
            // one loader per package name in the stop list
            for (String packageName : (Set<String>) set) {
                // The loaders run concurrently, so the order they finish in is not tied to the
                // set's order.
                BuildersKt.launch(stopListView.getScope(), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AppInfoLoader(stopListView, packageName, stopListBinding).load(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
