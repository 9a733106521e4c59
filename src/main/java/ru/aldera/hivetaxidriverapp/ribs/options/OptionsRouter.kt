/*
 * Inflates the options layout, checks that the app bar, progress frame, list and toolbar exist,
 * and wraps the last three with the root in a ListHost binding for a new OptionsView bound to the
 * router's vm. The lookups run in a fixed order and each records the ID it is about to check, so a
 * failure reports the first view that is absent.
 */
package ru.aldera.hivetaxidriverapp.ribs.options

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import caroptions.CarOptionsViewModel
import app.wiring.ProvidingFactory
import app.ui.binding.ListHost
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@StabilityInferred(parameters = 0)
class OptionsRouter(provider: PresenterProvider) : BaseViewRouter<OptionsView, CarOptionsViewModel, CarOptionsViewModel, ProvidingFactory>(provider) {
    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_options, viewGroup, false)
        // missingId holds the ID of the lookup in progress; e.g. if abl_options is found but
        // fl_options_progress is not, the exception names fl_options_progress.
        var missingId = R.id.abl_options
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_options) != null) {
            missingId = R.id.fl_options_progress
            val progress = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_options_progress)
            if (progress != null) {
                missingId = R.id.rv_options
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_options)
                if (list != null) {
                    missingId = R.id.toolbar_options
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_options)
                    if (toolbar != null) {
                        // The cast throws ClassCastException unless the layout's root is a
                        // CoordinatorLayout; the app bar is only checked and is not passed to the
                        // binding.
                        val binding = ListHost(view as CoordinatorLayout, progress, list, toolbar)
                        return OptionsView(binding, vm, viewGroup.context)
                    }
                }
            }
        }
        // The inflated layout lacks one of the required child views
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Before answering true, removes from Navigation the router held by the component's presenter,
     * cast to OptionsRouter, which throws ClassCastException if that router has another type.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(component.presenter.router as OptionsRouter, true)
        return true
    }
}
