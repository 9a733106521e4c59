/*
 * Builds the settings screen: createView inflates view_settings, checks that the toolbar, the
 * settings list and the app bar layout are present, and wraps the root in a binding for a
 * SettingsView tied to the router's viewModel. A missing child stops construction with an
 * exception naming it. Asking whether the router is cacheable also calls Navigation.removeRouter
 * on it.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchableLinearBinding
import com.google.android.material.appbar.AppBarLayout
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.settings.SettingsComponent
import app.settings.SettingsInteractor

class SettingsRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<SettingsView, SettingsInteractor, SettingsInteractor, SettingsComponent>
        (presenterProvider) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // With attachToRoot false, the parent only supplies layout parameters, and the inflated
        // tree is not added to it here.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_settings, parentViewGroup, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.fragment_settings_toolbar
        // Each level moves missingId forward before its own lookup, so only the first absent child
        // is reported. For example, with the toolbar present but no list, the message names
        // rv_view_settings.
        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.fragment_settings_toolbar) != null) {
            missingId = R.id.rv_view_settings
            if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_view_settings) != null) {
                missingId = R.id.set_tariff_app_bar_layout
                if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.set_tariff_app_bar_layout) != null) {
                    // The found children are not kept; only the root reaches the binding. A root
                    // that is not a LinearLayout throws ClassCastException here, after every check
                    // has passed.
                    val binding = SwitchableLinearBinding(view as LinearLayout, 5)
                    return SettingsView(binding, viewModel, parentViewGroup.context)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Always returns true, and each call first runs Navigation.removeRouter(this, true).
     */
    override fun isCacheable() = true.also { Navigation.removeRouter(this, true) }
}
