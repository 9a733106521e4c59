/*
 * Creates the view for the free-ride options screen and answers the navigation layer's caching
 * query. createView inflates the layout without attaching it to the parent. It checks that four
 * required child views exist, and only then wraps the root in a binding for FreeRideOptionsView,
 * which gets the router's view model.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintLayoutBinding
import com.google.android.material.appbar.AppBarLayout
import app.options2.FreeRideOptionsInteractor as FreeRideOptionsPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.wiring.ServiceRegistry

@StabilityInferred(parameters = 0)
class FreeRideOptionsRouter(registry: PresenterProvider) : BaseViewRouter<FreeRideOptionsView, FreeRideOptionsPresenter, FreeRideOptionsPresenter, ServiceRegistry>(registry)
{
    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle
    {
        val view: View = LayoutInflater.from(parentViewGroup.context)
            .inflate(R.layout.fragment_free_ride_options, parentViewGroup, false)

        // Every view the layout binding needs must be present
        var missingId = R.id.abl_free_ride_options
        // missingId is moved ahead before each lookup, so the exception names the first absent
        // view. For example, if the app bar exists but the next button does not, the message names
        // ib_free_ride_options_next.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_free_ride_options) != null) {
            missingId = R.id.ib_free_ride_options_next
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_free_ride_options_next) != null) {
                missingId = R.id.rv_fragment_free_options_list
                if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_fragment_free_options_list) != null) {
                    missingId = R.id.toolbar_fragment_free_ride_options
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_fragment_free_ride_options) != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = ConstraintLayoutBinding(view as ConstraintLayout, 1)
                        return FreeRideOptionsView(binding, getViewModel(), parentViewGroup.context )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Answering this query also calls the options presenter's onBack, and the result is always
     * true.
     */
    override fun isCacheable(): Boolean
    {
        (component.getPresenter() as FreeRideOptionsPresenter).onBack()

        return true
    }
}
