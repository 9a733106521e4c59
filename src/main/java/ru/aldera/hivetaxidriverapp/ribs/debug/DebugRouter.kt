/*
 * Builds the debug screen's view and removes the screen from navigation. createView inflates
 * view_debug, finds the RecyclerView and the toolbar, wraps them with the root LinearLayout in a
 * DebugBinding, and creates a DebugView with the provider's presenter. isCacheable and close both
 * end in Navigation.removeRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.DebugBinding
import debugging.DebugComponent
import app.common.SheetLifecycle as RibView
import app.common.PresenterProvider as ViewRouterBuilder
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.wiring.IndexedProvider

class DebugRouter(builder: ViewRouterBuilder
) : BaseViewRouter<DebugView, DebugComponent, DebugComponent, IndexedProvider>(
        builder
) {

    // Inflates the layout and binds its child views; fails with the name of the first missing view.
    override fun createView(parentViewGroup: ViewGroup): RibView {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_debug, parentViewGroup, false)
        // missingId follows each lookup, so the exception below names whichever view returned null
        // first.
        var missingId = R.id.rv_view_debug
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_view_debug)
        if (list != null) {
            missingId = R.id.tb_view_debug
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_debug)
            if (toolbar != null) {
                // The layout's root must be a LinearLayout or this cast throws ClassCastException.
                val root = view as LinearLayout
                val binding = DebugBinding(root, list, toolbar)
                return DebugView(
                        binding,
                        provider.presenter as DebugComponent,
                        parentViewGroup.context
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Closes this screen and reports the event as handled.
    override fun isCacheable(): Boolean {
        Navigation.removeRouter((this as DebugRouter), true)
        return true
    }

    /** Closes the screen (the toolbar's back), the same way as back. */
    fun close() {
        // This delegates to isCacheable and ignores its result, which is always true.
        isCacheable()
    }
}
