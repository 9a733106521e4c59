package app.stoplist;

import java.util.Set;

import app.ui.binding.StopListBinding;
import app.continuation.Continuation2;
import app.core.Unit2;
import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatchersHolder;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultKt;

import coroutine.SuspendLambda;

import ru.aldera.hivetaxidriverapp.ribs.stoplist.StopListView;

/**
 * Rebuilds the stop list view from a set of package names.
 */
public final class StopListUpdater extends SuspendLambda
        implements Function2 {
    public final StopListView listView;
    public Object stopSet;

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invocation gets a fresh instance holding its own set, so concurrent calls do not
        // share stopSet.
        StopListUpdater stopListUpdater = (StopListUpdater) this.create((Set) object, (Continuation2) object2);
        Unit2 unit = Unit2.INSTANCE;
        stopListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        StopListUpdater stopList = new StopListUpdater(this.listView, continuation2);
        stopList.stopSet = object;
        return stopList;
    }

    public StopListUpdater(StopListView stopListView, Continuation2 continuation2) {
        super(2, continuation2);
        this.listView = stopListView;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        Set set = (Set) this.stopSet;
        // A null set leaves the current list untouched; an empty set clears it.
        if (set != null) {
            int state = StopListView.DEFAULT_STATE;
            StopListView stopListView = this.listView;
            StopListBinding stopListBinding = (StopListBinding) stopListView.binding;
            // Old rows go first so items from the loaders are not appended to stale ones.
            stopListBinding.appList.removeAllViews();
            // one loader per package name in the stop list
            for (String packageName : (Set<String>) set) {
                // Loaders run on the default dispatcher in parallel, so rows may appear in any
                // order.
                CoroutineLauncher.launch(stopListView.getScope(), DispatchersHolder.DEFAULT, null, new AppInfoLoader(stopListView, packageName, stopListBinding, null), 2);
            }
        }
        return Unit2.INSTANCE;
    }
}
