/*
 * Router for the stop list sheet: createView inflates view_stop_list and requires ll_stop_list and
 * ll_stop_list_exit. It wraps them with the LinearLayout root in a StopListBinding and returns a
 * StopListView; a missing child becomes a NullPointerException naming it.
 */
package ru.aldera.hivetaxidriverapp.ribs.stoplist

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.StopListBinding
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import app.stoplist.BaseViewModel

/**
 * Passes null to BaseViewRouter instead of a PresenterProvider.
 */
class StopListRouter protected constructor() :
    BaseViewRouter<StopListView, BaseViewModel, BaseViewModel, Any>(null)
{
    /**
     * Unlike QuanetroRouter and SupportRouter, this isCacheable has no side effect.
     */
    override fun isCacheable() = true

    override fun createView(parent: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_stop_list, parent, false)
        var missingId = R.id.ll_stop_list
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_stop_list)
        if (layout != null) {
            // Example: if ll_stop_list_exit is absent, missingId now names it and the throw below
            // reports it.
            missingId = R.id.ll_stop_list_exit
            val exitLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_stop_list_exit)
            if (exitLayout != null) {
                val binding = StopListBinding(view as LinearLayout, layout, exitLayout)

                return StopListView(binding, getViewModel(), parent.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
