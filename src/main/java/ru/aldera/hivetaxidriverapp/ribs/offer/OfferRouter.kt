/*
 * Inflates the offer layout and builds its view, stopping as soon as a required child is absent.
 * createView looks children up one at a time in a fixed order. Before each required lookup it
 * records that child's id, so an absent child ends the lookup block and the recorded id names it
 * in the thrown NullPointerException. Children of the included top sheet map are resolved in a
 * nested block that throws on its own. When every lookup succeeds, the found views go into an
 * OfferViewBinding, which OfferView receives together with the router's presenter and the parent's
 * context.
 */
package ru.aldera.hivetaxidriverapp.ribs.offer

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.OfferViewBinding
import com.google.android.material.textview.MaterialTextView
import app.wiring.SessionComponent2 as OfferComponent
import mapview.ComponentBuilder
import app.offer.OfferPresenter
import app.common.SheetLifecycle as RibView
import app.wiring.SessionComponent2
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.views.ProgressBackground

/**
 * Gives BaseViewRouter OfferView, OfferPresenter in both presenter slots, and SessionComponent2
 * under its OfferComponent alias, so the component passed in is the one the base router receives.
 */
class OfferRouter(
    component: SessionComponent2
) : BaseViewRouter<OfferView, OfferPresenter, OfferPresenter, OfferComponent>(
    component,
) {

    override fun isCacheable(): Boolean = true

    override fun createView(viewGroup: ViewGroup): RibView {
        // attachToRoot is false, so the inflated tree is not added to viewGroup here; the parent
        // supplies only the context and the layout params.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_offer, viewGroup, false)
        // id of the required view that is checked at the moment, reported if it is missing
        var missingId = R.id.btn_offer_accept
        // run is inline, so the return statements inside this block are non-local. Reaching the
        // end returns the finished OfferView from createView itself, and control falls through to
        // the throw below only after some return@bind has fired.
        run bind@{
            val btnOfferAccept = ViewBindings.findChildViewById<CardView>(view, R.id.btn_offer_accept)
                ?: return@bind
            // cl_offer_container, crl_offer_container, fl_offer_map, the distance and route icons
            // and the two offer_rv dividers have to exist, but only their presence is checked;
            // none of them is passed to OfferViewBinding.
            missingId = R.id.cl_offer_container
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_offer_container) ?: return@bind
            // cl_offer_cost, like linearLayout2 and the two dialog_auto_offer dividers, has no
            // elvis, so its absence neither stops binding nor changes missingId.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.cl_offer_cost)
            missingId = R.id.crl_offer_container
            ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.crl_offer_container) ?: return@bind
            missingId = R.id.fl_offer_map
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_offer_map) ?: return@bind
            missingId = R.id.fl_offer_progress
            val flOfferProgress = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_offer_progress)
                ?: return@bind
            missingId = R.id.iv_offer_bonuses
            val ivOfferBonuses = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_bonuses)
                ?: return@bind
            missingId = R.id.iv_offer_cost_modifier
            val ivOfferCostModifier = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_cost_modifier)
                ?: return@bind
            // Example: if iv_offer_decline is absent, missingId already holds
            // R.id.iv_offer_decline when return@bind fires, so the message names that resource and
            // every id checked before it was found.
            missingId = R.id.iv_offer_decline
            val ivOfferDecline = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_decline)
                ?: return@bind
            missingId = R.id.iv_offer_distance_to_pickup_point
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_distance_to_pickup_point) ?: return@bind
            missingId = R.id.iv_offer_pay_kind
            val ivOfferPayKind = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_pay_kind)
                ?: return@bind
            missingId = R.id.iv_offer_route_distance
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_route_distance) ?: return@bind
            missingId = R.id.iv_offer_subsidies
            val ivOfferSubsidies = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_offer_subsidies)
                ?: return@bind
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout2)
            missingId = R.id.offer_top_sheet_map
            // Kept as a plain View while its children are searched, then cast to LinearLayout for
            // ComponentBuilder, so a root of another type fails with ClassCastException instead of
            // the missing-view message.
            val offerTopSheetMap = ViewBindings.findChildViewById<View>(view, R.id.offer_top_sheet_map)
                ?: return@bind

            // views of the included top sheet map layout are reported against that layout
            var missingMapId = R.id.fl_top_sheet_maps_container
            // This block yields null instead of returning from createView, so an absent map child
            // is reported right away by the elvis below using missingMapId, never through
            // missingId.
            val topSheetMap = run map@{
                ViewBindings.findChildViewById<FrameLayout>(offerTopSheetMap, R.id.fl_top_sheet_maps_container)
                    ?: return@map null
                missingMapId = R.id.ll_top_sheet_map_swipe_panel
                ViewBindings.findChildViewById<LinearLayout>(offerTopSheetMap, R.id.ll_top_sheet_map_swipe_panel)
                    ?: return@map null
                missingMapId = R.id.tv_top_sheet_map_distance_to_order
                val distanceToOrder = ViewBindings.findChildViewById<TextView>(
                    offerTopSheetMap,
                    R.id.tv_top_sheet_map_distance_to_order,
                ) ?: return@map null
                missingMapId = R.id.tv_top_sheet_map_route_distance
                val routeDistance = ViewBindings.findChildViewById<TextView>(
                    offerTopSheetMap,
                    R.id.tv_top_sheet_map_route_distance,
                ) ?: return@map null
                missingMapId = R.id.tv_top_sheet_map_route_time
                val routeTime = ViewBindings.findChildViewById<TextView>(
                    offerTopSheetMap,
                    R.id.tv_top_sheet_map_route_time,
                ) ?: return@map null
                missingMapId = R.id.tv_top_sheet_map_time_to_order
                val timeToOrder = ViewBindings.findChildViewById<TextView>(
                    offerTopSheetMap,
                    R.id.tv_top_sheet_map_time_to_order,
                ) ?: return@map null
                // The maps container and the swipe panel are only checked for presence; the four
                // text views and the included root become the builder's arguments.
                ComponentBuilder(
                    offerTopSheetMap as LinearLayout,
                    distanceToOrder,
                    routeDistance,
                    routeTime,
                    timeToOrder,
                    3,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + offerTopSheetMap.resources.getResourceName(missingMapId),
            )

            // Outer lookups resume only after the map block has succeeded, so a fault in the map
            // part is always reported before any later outer child is checked.
            missingId = R.id.pb_offer_accept_time
            val pbOfferAcceptTime = ViewBindings.findChildViewById<ProgressBackground>(view, R.id.pb_offer_accept_time)
                ?: return@bind
            missingId = R.id.rv_offer_route_list
            val rvOfferRouteList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_offer_route_list)
                ?: return@bind
            missingId = R.id.tv_offer_button_text
            val tvOfferButtonText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_button_text)
                ?: return@bind
            missingId = R.id.tv_offer_cost_by_bonuses
            val tvOfferCostByBonuses = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_cost_by_bonuses)
                ?: return@bind
            missingId = R.id.tv_offer_cost_modifier
            val tvOfferCostModifier = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_offer_cost_modifier)
                ?: return@bind
            missingId = R.id.tv_offer_distance_to_pickup_point
            val tvOfferDistanceToPickupPoint = ViewBindings.findChildViewById<TextView>(
                view,
                R.id.tv_offer_distance_to_pickup_point,
            ) ?: return@bind
            missingId = R.id.tv_offer_driver_cost
            val tvOfferDriverCost = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_driver_cost)
                ?: return@bind
            missingId = R.id.tv_offer_order_cost
            val tvOfferOrderCost = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_order_cost)
                ?: return@bind
            missingId = R.id.tv_offer_route_distance
            val tvOfferRouteDistance = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_route_distance)
                ?: return@bind
            missingId = R.id.tv_offer_skip
            val tvOfferSkip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_skip)
                ?: return@bind
            missingId = R.id.tv_offer_tariff
            val tvOfferTariff = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_tariff)
                ?: return@bind
            missingId = R.id.tv_offer_time
            val tvOfferTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_time)
                ?: return@bind
            missingId = R.id.tv_offer_title
            val tvOfferTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_offer_title)
                ?: return@bind
            ViewBindings.findChildViewById<View>(view, R.id.v_dialog_auto_offer_rv_horizontal_divider)
            ViewBindings.findChildViewById<View>(view, R.id.v_dialog_auto_offer_rv_top_divider)
            missingId = R.id.v_offer_rv_bottom_divider
            ViewBindings.findChildViewById<View>(view, R.id.v_offer_rv_bottom_divider) ?: return@bind
            missingId = R.id.v_offer_rv_label_divider
            ViewBindings.findChildViewById<View>(view, R.id.v_offer_rv_label_divider) ?: return@bind

            // The root and 21 further arguments are passed by position, and one of them is the
            // ComponentBuilder rather than a view. The cast requires the top element of view_offer
            // to be a FrameLayout.
            val binding = OfferViewBinding(
                view as FrameLayout,
                btnOfferAccept,
                flOfferProgress,
                ivOfferBonuses,
                ivOfferCostModifier,
                ivOfferDecline,
                ivOfferPayKind,
                ivOfferSubsidies,
                topSheetMap,
                pbOfferAcceptTime,
                rvOfferRouteList,
                tvOfferButtonText,
                tvOfferCostByBonuses,
                tvOfferCostModifier,
                tvOfferDistanceToPickupPoint,
                tvOfferDriverCost,
                tvOfferOrderCost,
                tvOfferRouteDistance,
                tvOfferSkip,
                tvOfferTariff,
                tvOfferTime,
                tvOfferTitle,
            )
            // presenter is cast to OfferPresenter, so a presenter of another type fails here with
            // ClassCastException.
            return OfferView(
                binding,
                presenter as OfferPresenter,
                viewGroup.context,
            )
        }
        // Reached only after a return@bind. missingId then holds the id of the first required
        // child, in lookup order, that was not found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId),
        )
    }
}
