/*
 * Inflates the order work map layout, checks that every expected child view exists, and wraps the
 * root and three of those children in a QuanetroHiveLayout that, together with the interactor view
 * model, builds a QuanetroHiveView. Back handling runs through isCacheable: the current view gets
 * the first chance through closeMenuOrExit, and with no view the router pops navigation to its own
 * tag and removes itself.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

import app.ui.binding.QuanetroHiveLayout
import app.common.PresenterProvider
import app.common.SheetLifecycle
import quanetro.QuanetroComponent
import quanetro.QuanetroHiveInteractor

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

// Looks up a child that the layout must contain, failing the same way a generated view binding does.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Builds the quanetro screen for an order and leaves it when back is pressed with no view to
 * handle it.
 */
class QuanetroHiveRouter(componentFactory: PresenterProvider) :
    BaseViewRouter<QuanetroHiveView, QuanetroHiveInteractor, QuanetroHiveInteractor, QuanetroComponent>(
        componentFactory
    ) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // Inflated against the parent so layout params resolve, but with attachToRoot false, so
        // the result is the layout root itself and is not yet added to the parent.
        val layout = LayoutInflater.from(parentViewGroup.context).inflate(
            R.layout.fragment_order_work_map,
            parentViewGroup,
            false
        )
        // This and the following checks keep no result and only confirm that each id exists in the
        // layout; a missing id throws a NullPointerException naming it, so a broken layout fails
        // here at creation rather than later.
        layout.requireChildView<LinearLayout>(R.id.cont_name_disallow_contractor)
        // Kept, with mapsLayout and ridePlacement below, because QuanetroHiveLayout takes these
        // three children besides the root.
        val phoneLayout = layout.requireChildView<FrameLayout>(R.id.fl_order_work_map_phone)
        layout.requireChildView<FrameLayout>(R.id.fl_view_quanetro_hive_chat_icon_layout)
        layout.requireChildView<ConnectionStateView>(R.id.iv_fragment_order_work_map_gps)
        layout.requireChildView<ImageView>(R.id.iv_fragment_taximetr_hive_call_status)
        layout.requireChildView<ImageView>(R.id.iv_fragment_taximetr_hive_sms_status)
        layout.requireChildView<AppCompatImageView>(R.id.iv_view_quanetro_hive_chat)
        layout.requireChildView<AppCompatImageView>(R.id.iv_view_quanetro_hive_chat_badge)
        layout.requireChildView<LinearLayout>(R.id.linear_layout_fragment_taximetr_hive_status_headers)
        layout.requireChildView<LinearLayout>(R.id.linear_layout_fragment_taximetr_hive_status_indicators)
        layout.requireChildView<TextView>(R.id.owm_address)
        layout.requireChildView<TextView>(R.id.owm_address_type)
        layout.requireChildView<FrameLayout>(R.id.owm_button_delay)
        layout.requireChildView<LinearLayout>(R.id.owm_button_idle)
        layout.requireChildView<ImageView>(R.id.owm_button_idle_icon)
        layout.requireChildView<TextView>(R.id.owm_button_idle_time)
        layout.requireChildView<FrameLayout>(R.id.owm_button_menu)
        layout.requireChildView<FrameLayout>(R.id.owm_close_menu)
        val mapsLayout = layout.requireChildView<FrameLayout>(R.id.owm_mapadress_cont_maps)
        layout.requireChildView<LinearLayout>(R.id.owm_menu)
        layout.requireChildView<TextView>(R.id.owm_menu_action)
        layout.requireChildView<TextView>(R.id.owm_menu_cancel_order)
        layout.requireChildView<TextView>(R.id.owm_menu_details)
        layout.requireChildView<TextView>(R.id.owm_menu_edit_route)
        layout.requireChildView<TextView>(R.id.owm_menu_hide_navigation)
        layout.requireChildView<TextView>(R.id.owm_menu_rel)
        layout.requireChildView<LinearLayout>(R.id.owm_menu_ride_items)
        layout.requireChildView<TextView>(R.id.owm_rel_adress_start)
        layout.requireChildView<FrameLayout>(R.id.owm_rel_placement)
        layout.requireChildView<TextView>(R.id.owm_ride_dist)
        val ridePlacement = layout.requireChildView<LinearLayout>(R.id.owm_ride_placement)
        layout.requireChildView<TextView>(R.id.owm_ride_speed)
        layout.requireChildView<TextView>(R.id.owm_ride_time)
        layout.requireChildView<Toolbar>(R.id.toolbar_fragment_taximetr_hive)
        layout.requireChildView<TextView>(R.id.tv_fragment_taximetr_hive_status_subtitle)
        layout.requireChildView<TextView>(R.id.tv_fragment_taximetr_hive_status_title)
        // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or
        // creation ends in a ClassCastException.
        val g = QuanetroHiveLayout(
            layout as FrameLayout,
            phoneLayout,
            mapsLayout,
            ridePlacement
        )
        // The view model must be a QuanetroHiveInteractor; any other type fails this cast.
        return QuanetroHiveView(g, viewModel as QuanetroHiveInteractor, parentViewGroup.context)
    }

    // Returns true in every case. The current view is cast to QuanetroHiveView?, so a view of
    // another type throws; when the view is null, or closeMenuOrExit yields null, exitToParent
    // runs instead.
    override fun isCacheable(): Boolean {
        (currentView as QuanetroHiveView?)?.closeMenuOrExit() ?: exitToParent()
        return true
    }

    // Navigation is popped to this router's tag first, and only then is the router itself removed.
    fun exitToParent() {
        val tag = tag
        Navigation.popTo(tag)
        Navigation.removeRouter(this, true)
    }
}
