/*
 * Routes the tickets sheet: it creates the view, removes itself from Navigation when asked about
 * caching, opens child screens and shows a location error. Both child routes follow the same
 * order. A component is built from this router's component, a router is made for it, the presenter
 * is given that router, and the router is added to Navigation with false.
 */
package ru.aldera.hivetaxidriverapp.ribs.obnobex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import binding.HitchhikeTicketsBinding
import com.google.android.material.snackbar.Snackbar
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.prinono.AddressCallback
import app.prinono.AddressesComponent
import app.prinono.CreateTicketComponentBuilder
import selribex.SelriBexPresenter
import app.obnobex.ObnoBexDependencies
import app.obnobex.ObnoBexPresenter
import app.model4.GeoPoint2 as GeoPoint
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesRouter
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexRouter
import app.ui.util.UiUtils

class ObnoBexRouter(component: PresenterProvider) :
    BaseViewRouter<ObnoBexView, ObnoBexPresenter, ObnoBexPresenter, ObnoBexDependencies>(component) {

    override fun createView(container: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_prinono_tickets, container, false)
        val binding = HitchhikeTicketsBinding.bind(view)
        return ObnoBexView(binding, viewModel, container.context)
    }

    override fun isCacheable(): Boolean {
        // Unlike the tags router, this router is always removed directly, and true is returned.
        Navigation.removeRouter(this, true)
        return true
    }

    fun routeToAddresses(type: Byte, point: GeoPoint) {
        // This router's presenter becomes the listener, so address results go back to it. The type
        // byte is passed as the priority and the point as the source.
        val addressesComponent = (component as CreateTicketComponentBuilder).createBuilder()
            .setListener(component.presenter as AddressCallback)
            .setPriority(type)
            .setSource(point)
            .build()
        // The presenter gets its router before the router is added to Navigation.
        val router = PrinonoAddressesRouter(addressesComponent)
        (addressesComponent.presenter as AddressesComponent).router = router
        Navigation.addRouter(router, false)
    }

    fun routeToHistory(ticketId: Long?) {
        // ticketId may be null and is passed to withId unchanged.
        val historyComponent = (component as ObnoBexDependencies).section
            .withId(ticketId)
            .build()
        val router = SelriBexRouter(historyComponent)
        val historyPresenter = historyComponent.presenter as SelriBexPresenter
        historyPresenter.router = router
        // The history loads before its router is added to Navigation.
        historyPresenter.reload(false)
        Navigation.addRouter(router, false)
    }

    fun showLocationError() {
        // If no view is shown, nothing is displayed.
        val view = currentView as ObnoBexView? ?: return
        // Text and background colours are chosen for the current theme, matching the toolbar
        // background.
        val isDarkTheme = UiUtils.isDarkTheme(view.context)
        val textColor = if (isDarkTheme) {
            ContextCompat.getColor(view.context, R.color.color_text_primary_dark_theme)
        } else {
            ContextCompat.getColor(view.context, R.color.color_text_primary_light_theme)
        }
        val backgroundColor = if (isDarkTheme) {
            ContextCompat.getColor(view.context, R.color.color_background_toolbar_dark_theme)
        } else {
            ContextCompat.getColor(view.context, R.color.color_background_toolbar_light_theme)
        }
        Snackbar.make(view, R.string.prinono_location_error, Snackbar.LENGTH_LONG)
            .setTextColor(textColor)
            .setBackgroundTint(backgroundColor)
            .show()
    }
}
