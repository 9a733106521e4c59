package ru.aldera.hivetaxidriverapp.ribs.taximetermenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.viewbinding.ViewBindings

import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import app.rentenex.EntityKey
import app.rentenex.QuanetroMenuComponent
import app.common.PresenterProvider
import app.common.SheetLifecycle

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

// Looks up a child that the layout must contain, failing the same way a generated view binding does.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Router for the quanetro menu screen of one order, keyed by an EntityKey.
 */
class QuanetroMenuRouter(componentFactory: PresenterProvider) :
    BaseViewRouter<QuanetroMenuView, EntityKey, EntityKey, QuanetroMenuComponent>(
        componentFactory
    ) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val layout = LayoutInflater.from(parentViewGroup.context).inflate(
            R.layout.f_tt_other,
            parentViewGroup,
            false
        )
        // Fails early with the resource name if the layout lacks an id the view binds or listens
        // to.
        layout.requireChildView<LinearLayout>(R.id.cont_name_disallow_contractor)
        layout.requireChildView<Toolbar>(R.id.fragment_taximiter_other_toolbar)
        layout.requireChildView<LinearLayout>(R.id.t_o_add_adress)
        layout.requireChildView<LinearLayout>(R.id.t_o_show_order_info)
        // The root is cast to ScrollView, so the layout's top element must stay a ScrollView.
        return QuanetroMenuView(
            TaximeterMenuLayout(layout as ScrollView, 8),
            viewModel, parentViewGroup.context
        )
    }

    // Leaving this screen always removes the router, then reports it as cacheable.
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        isCacheable()
    }
}
