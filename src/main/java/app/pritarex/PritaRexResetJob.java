package app.pritarex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m0.q_2;

import n1.l1_2;

import plandata.DriverPlanItem;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexActivate;

/**
 * Coroutine body that either activates a pending plan selection or clears all selections.
 */
public final class PritaRexResetJob extends s0.i implements z0.e {

    public final PritaRexPresenter presenter;

    public PritaRexResetJob(PritaRexPresenter presenter, q0.e continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        PritaRexPresenter p = this.presenter;
        String selectedPlanId = p.selectedPlanId;
        q_2 unit = q_2.a;
        // A pending selection is activated; otherwise every plan is deselected.
        if (selectedPlanId != null) {
            // The pending id is sent first and then cleared, so a second run takes the deselect
            // branch.
            WSPritaRexActivate.request(selectedPlanId);
            p.selectedPlanId = null;
            return unit;
        }
        l1_2 state = p.plansState;
        // Items are mutated in place before copying, so the copy shares the same item objects.
        List plans = (List) state.getValue();
        Iterator iterator = plans.iterator();
        while (iterator.hasNext()) {
            ((DriverPlanItem)iterator.next()).selected = false;
        }
        // A fresh list is published so the state holder sees a new value and emits it even though
        // the items are the same objects.
        ArrayList arrayList = n0.r_2.v0(plans);
        state.j(null, arrayList);
        return unit;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        return new PritaRexResetJob(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PritaRexResetJob job = (PritaRexResetJob) this.create(scope, (q0.e) continuation);
        q_2 unit = q_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

}
