/*
 * Router for the support screen: createView inflates view_support, which must hold the rv_support
 * list and the toolbar_support Toolbar. It wraps both with the root in a SupportBinding for a new
 * SupportView, and the first missing one is named in a NullPointerException. isCacheable removes
 * this router from Navigation each time it runs, and goBack relies on exactly that.
 */
package ru.aldera.hivetaxidriverapp.ribs.support

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SupportBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import support.SupportScreenComponent
import support.SupportViewModel

class SupportRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<SupportView, SupportViewModel, SupportViewModel, SupportScreenComponent>(presenterProvider) {

    /**
     * Every call removes this router from Navigation with the flag true before returning true.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    override fun createView(parent: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_support, parent, false)
        var missingId = R.id.rv_support
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_support)
        if (recyclerView != null) {
            missingId = R.id.toolbar_support
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_support)
            if (toolbar != null) {
                // A root of view_support that is not a LinearLayout throws ClassCastException
                // here.
                val binding = SupportBinding(view as LinearLayout, recyclerView, toolbar)

                return SupportView(binding, getViewModel(), parent.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // Called only for its side effect, removing this router from Navigation; the returned true
        // is ignored.
        isCacheable()
    }
}
