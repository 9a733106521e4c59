/*
 * Builds the taximeter screen for a Navigation-driven router. createView inflates view_quanetro
 * and checks, one by one, that each expected child view exists. It then wraps the root and the
 * fl_quanetro_subsidies frame in a ViewTaximeterBinding and hands that, with the view model from
 * BaseViewRouter, to a new QuanetroView. The first missing child stops the checks and becomes a
 * NullPointerException that names its resource. isCacheable answers true, but each call also
 * removes this router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import binding.ViewTaximeterBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.quanetro.QuanetroComponent
import app.quanetro.QuanetroInteractor

/**
 * Router typed over QuanetroView, QuanetroInteractor (in both model slots) and QuanetroComponent;
 * the PresenterProvider goes straight to BaseViewRouter.
 */
class QuanetroRouter(p: PresenterProvider) : BaseViewRouter<QuanetroView, QuanetroInteractor, QuanetroInteractor, QuanetroComponent>(p) {

    /**
     * Not a pure query: every call first runs Navigation.removeRouter(this, true), and only then
     * reports that the router can be cached.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /**
     * Checks every child view of view_quanetro in a fixed order before building the binding. Only
     * the root and fl_quanetro_subsidies go into the binding; the rest are checked for presence
     * only.
     */
    override fun createView(parent: ViewGroup): SheetLifecycle {
        // attachToRoot is false, so parent only lends its layout params; the view is not added to
        // parent here.
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.view_quanetro, parent, false)
        // Every child view of the layout must be present; missingId holds the one being checked
        var missingId = R.id.adress_start
        // run is inline, so return@checks only leaves this block and falls through to the throw
        // below, while the return at the end of the block leaves createView itself.
        run checks@{
            // The first check; missingId already holds R.id.adress_start from its declaration, so
            // a failure here reports that id.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.adress_start) == null) return@checks
            // Each missingId assignment must come before its lookup; if the two were swapped, the
            // message would name the previous view, which was found.
            missingId = R.id.cont_rel
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.cont_rel) == null) return@checks
            missingId = R.id.fl_quanetro_subsidies
            // Kept in a local because the binding needs this frame; the elvis leaves the block
            // just as the other failed checks do.
            val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_quanetro_subsidies) ?: return@checks
            missingId = R.id.fl_view_quanetro_chat_icon_layout
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_view_quanetro_chat_icon_layout) == null) return@checks
            missingId = R.id.iv_fragment_quanetro_gps
            if (ViewBindings.findChildViewById<ConnectionStateView>(view, R.id.iv_fragment_quanetro_gps) == null) return@checks
            missingId = R.id.iv_view_quanetro_chat
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_quanetro_chat) == null) return@checks
            missingId = R.id.iv_view_quanetro_chat_badge
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_quanetro_chat_badge) == null) return@checks
            missingId = R.id.toolbar_taximiter
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_taximiter) == null) return@checks
            missingId = R.id.tt_bonus_cont
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_bonus_cont) == null) return@checks
            missingId = R.id.tt_bonus_value
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_bonus_value) == null) return@checks
            missingId = R.id.tt_button_exempt
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_button_exempt) == null) return@checks
            missingId = R.id.tt_button_finish
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_button_finish) == null) return@checks
            missingId = R.id.tt_button_ic_status
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.tt_button_ic_status) == null) return@checks
            missingId = R.id.tt_button_idle
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_button_idle) == null) return@checks
            missingId = R.id.tt_button_navi
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_button_navi) == null) return@checks
            missingId = R.id.tt_cont_tipe_cost
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_cont_tipe_cost) == null) return@checks
            missingId = R.id.tt_fare_short_name
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_fare_short_name) == null) return@checks
            missingId = R.id.tt_geo_zone
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_geo_zone) == null) return@checks
            missingId = R.id.tt_ic_time_route
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.tt_ic_time_route) == null) return@checks
            missingId = R.id.tt_icon_tipe_cost
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.tt_icon_tipe_cost) == null) return@checks
            missingId = R.id.tt_idle_time
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_idle_time) == null) return@checks
            missingId = R.id.tt_idle_time_value
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_idle_time_value) == null) return@checks
            missingId = R.id.tt_info_wait
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_info_wait) == null) return@checks
            missingId = R.id.tt_km_route
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_km_route) == null) return@checks
            missingId = R.id.tt_menu
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tt_menu) == null) return@checks
            missingId = R.id.tt_rub
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_rub) == null) return@checks
            missingId = R.id.tt_short_name
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_short_name) == null) return@checks
            missingId = R.id.tt_speede_route
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_speede_route) == null) return@checks
            missingId = R.id.tt_text_tipe_cost
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_text_tipe_cost) == null) return@checks
            missingId = R.id.tt_time_route
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tt_time_route) == null) return@checks

            // The root of view_quanetro is expected to be a LinearLayout; any other root throws
            // ClassCastException.
            val b = ViewTaximeterBinding(view as LinearLayout, layout)

            // Reached only when every lookup above found its view.
            return QuanetroView(b, getViewModel(), parent.context)
        }
        // Example: if tt_menu is absent, missingId was set to R.id.tt_menu just before its lookup
        // failed, and getResourceName turns it into the full package:id/tt_menu name in the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
