/*
 * Creates the view for the free-ride tariff list and tears the flow down when the navigation layer
 * asks about caching. createView inflates the layout without attaching it and confirms its four
 * required child views in order. It then builds FreeRideTariffsView on a ConstraintLayout binding
 * with the router's TaximeterViewModel. isCacheable reaches the FreeRideRouter through the view
 * model's presenter.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs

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
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter
import tariffs.TaximeterViewModel
import app.wiring.ServiceRegistry

@StabilityInferred(parameters = 0)
class FreeRideTariffsRouter(registry: PresenterProvider) : BaseViewRouter<FreeRideTariffsView, TaximeterViewModel, TaximeterViewModel, ServiceRegistry>(registry)
{
    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle
    {
        val view: View = LayoutInflater.from(parentViewGroup.context)
            .inflate(R.layout.fragment_free_ride_tariffs, parentViewGroup, false)

        // Every view the layout binding needs must be present
        var missingId = R.id.abl_free_ride_tariffs
        // missingId moves ahead before each lookup, so the thrown NullPointerException names the
        // first absent view. For example, if the app bar and next button are present but not the
        // list, the message names rv_free_ride_tariffs.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_free_ride_tariffs) != null) {
            missingId = R.id.ib_free_ride_tariff_next
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_free_ride_tariff_next) != null) {
                missingId = R.id.rv_free_ride_tariffs
                if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_free_ride_tariffs) != null) {
                    missingId = R.id.toolbar_free_ride_tariffs
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_free_ride_tariffs) != null) {
                        val binding = ConstraintLayoutBinding(view as ConstraintLayout, 2)
                        return FreeRideTariffsView(binding, getViewModel(), parentViewGroup.context)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean
    {
        // The flow router is looked up before anything is removed from navigation.
        val p = component.getPresenter() as TaximeterViewModel
        val tp = p.presenter
        val r = tp.requireRouter() as FreeRideRouter

        Navigation.removeByTag("FreeRideTariffsRouter")
        // Besides this tag, resetFlow removes the options and address screens and the flow router
        // itself. The query then always returns true.
        r.resetFlow()

        return true
    }
}
