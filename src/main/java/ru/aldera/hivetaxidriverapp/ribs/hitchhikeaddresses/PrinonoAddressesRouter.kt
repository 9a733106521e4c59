/*
 * Builds the address search sheet from an inflated layout and removes this router from navigation
 * when leaving. createView inflates the layout and looks up four child views in a fixed order: the
 * progress bar, the search field, the list and the toolbar. The first view that is not found ends
 * the lookups, and the method throws a NullPointerException naming that view's id. When all four
 * are found, they are packed into PrinonoAddressesBinding and passed with the router's viewModel
 * to PrinonoAddressesView. isCacheable and goBack both remove the router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.PrinonoAddressesBinding
import app.prinono.AddressesComponent
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.wiring.ServiceProvider

/**
 * Router for the prinono address search screen; its view is built by hand from the inflated
 * layout rather than through the binding's own inflate.
 */
class PrinonoAddressesRouter(provider: PresenterProvider) : BaseViewRouter<PrinonoAddressesView, AddressesComponent, AddressesComponent, ServiceProvider>(provider) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // With attachToRoot false, the parent only supplies layout parameters and the view is not
        // added to it here.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_prinono_addresses, parentViewGroup, false)
        // ID вью, которой не нашлось в разметке
        var missingId = R.id.cpi_prinono_address
        // A null lookup leaves only this lambda through return@run and falls through to the throw
        // below. The return inside the lambda is non-local and returns from createView itself.
        run {
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.cpi_prinono_address) ?: return@run
            missingId = R.id.et_prinono_addresses_search
            val searchField = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_prinono_addresses_search) ?: return@run
            missingId = R.id.rv_prinono_addresses
            val addressesList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_prinono_addresses) ?: return@run
            missingId = R.id.toolbar_prinono_addresses
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_prinono_addresses) ?: return@run
            // The root of the layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            val binding = PrinonoAddressesBinding(view as LinearLayout, progressBar, searchField, addressesList, toolbar)
            return PrinonoAddressesView(binding, viewModel, parentViewGroup.context)
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name
        // of the missing id, not the raw number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Удаляет роутер из навигации.
     */
    override fun isCacheable(): Boolean {
        // The removal runs on every call, and the method returns true either way.
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // The Boolean result is ignored, so the only effect is that the router is removed from
        // Navigation.
        isCacheable()
    }

}
