/*
 * A router for the driver plan screen. createView inflates view_driver_plan, checks its required
 * children and wraps them in a ViewDriverPlanBinding for a PritaRexView that receives the router's
 * viewModel cast to PritaRexPresenter. The plan actions forward to togglePlan on the component's
 * presenter, either with a plan id or with null. isCacheable also asks that presenter to close the
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.pritarex.PritaRexPresenter
import app.ui.binding.ViewDriverPlanBinding
import app.wiring.FactoryBuilder
import com.google.android.material.appbar.AppBarLayout
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@StabilityInferred(parameters = 0)
class PritaRexRouter(
    presenterProvider: PresenterProvider
) : BaseViewRouter<PritaRexView,PritaRexPresenter, PritaRexPresenter,FactoryBuilder>(presenterProvider) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // The view is inflated without attaching it to the parent, so the caller adds it.
        val view: View = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_driver_plan, parentViewGroup, false)
        // Id of the child that is checked next, reported if it is missing
        var missingId = R.id.apl_driver_plan
        // The children are checked in order: app bar, then recycler, then toolbar, and missingId
        // moves forward before each check. For example, if the app bar is found but the recycler
        // is not, the exception names rv_driver_plan. The app bar is only checked and is not
        // passed to the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.apl_driver_plan) != null) {
            missingId = R.id.rv_driver_plan
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_driver_plan)
            if (recyclerView != null) {
                missingId = R.id.toolbar_driver_plan
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_driver_plan)
                if (toolbar != null) {
                    // The root view of the layout must be a ConstraintLayout, or this cast throws.
                    val binding = ViewDriverPlanBinding(view as ConstraintLayout, recyclerView, toolbar)
                    return PritaRexView(binding, viewModel as PritaRexPresenter, parentViewGroup.context)
                }
            }
        }
        // Reached only when one of the three children is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // The answers of the plan dialog (ActionClickListener): activating a plan when none is
    // active, closing the active plan (and with it the shift) and switching to another plan.
    fun activatePlan(planId: String?) = (component.presenter as PritaRexPresenter).togglePlan(planId)

    /**
     * Passing null rather than a plan id is what distinguishes closing from the other two actions.
     */
    fun closePlanAndShift() = (component.presenter as PritaRexPresenter).togglePlan(null)

    /**
     * Makes the same call as activatePlan; any difference between the two lies in togglePlan.
     */
    fun changePlan(planId: String?) = (component.presenter as PritaRexPresenter).togglePlan(planId)

    /**
     * This has a side effect: every call asks the presenter to close the screen, then always
     * reports the router as cacheable.
     */
    override fun isCacheable(): Boolean {
        (component.presenter as PritaRexPresenter).closeScreen()
        return true
    }
}
