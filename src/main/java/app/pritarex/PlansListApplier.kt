/*
 * Copies the stored plans into the view's list adapter, replacing every row and redrawing; plans
 * must be set first or checkNotNull throws.
 */
package app.pritarex

import app.plan.DriverPlanItem
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView

class PlansListApplier(val view: PritaRexView) {
    var plans: List<DriverPlanItem>? = null

    fun invokeSuspend() {
        val plans = this.plans
        view.pritaRexListAdapter.apply {
            this.items.clear()
            this.items.addAll(checkNotNull(plans))
            this.notifyDataSetChanged()
        }
    }
}
