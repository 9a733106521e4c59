/*
 * A coroutine body that settles the plans presenter's pending choice. If a plan id is selected, it
 * sends an activation request for that id and clears the selection, leaving the plan list
 * untouched. Otherwise it publishes a copy of the plan list with every item deselected. It never
 * suspends, and invoke runs it straight through on a fresh job from create.
 */
package app.pritarex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.plan.DriverPlanItem;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexActivate;

public final class PritaRexResetJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PritaRexPresenter presenter;

    public PritaRexResetJob(PritaRexPresenter presenter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        PritaRexPresenter p = this.presenter;
        // A null id takes the deselect path below; a non-null id takes the activation path.
        String selectedPlanId = p.selectedPlanId;
        Unit unit = Unit.INSTANCE;
        // A pending selection is activated; otherwise every plan is deselected.
        if (selectedPlanId != null) {
            WSPritaRexActivate.request(selectedPlanId);
            // This is cleared only after the request call returns, so a throwing request leaves
            // the selection pending. Example: with id "x", one run sends "x" and nulls it, and the
            // next run deselects all plans.
            p.selectedPlanId = null;
            return unit;
        }
        MutableStateFlow state = p.plansState;
        // Each item is copied deselected, so the old items stay as they were.
        List plans = (List) state.getValue();
        // Sized to the current list; an empty list publishes an empty new list.
        ArrayList arrayList = new ArrayList(plans.size());
        Iterator iterator = plans.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((DriverPlanItem)iterator.next()).copy(false));
        }
        // A fresh list of new items is published, so the state holder sees a new value and emits it.
        state.setValue(arrayList);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own job; only the presenter carries over.
        return new PritaRexResetJob(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PritaRexResetJob job = (PritaRexResetJob) this.create(scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

}
