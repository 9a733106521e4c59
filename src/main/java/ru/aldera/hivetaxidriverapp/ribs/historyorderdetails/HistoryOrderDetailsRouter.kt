/*
 * Builds and closes the history order details bottom sheet. isCacheable is the close path: it
 * dismisses the sheet that is showing or, when no view exists, removes the router from Navigation
 * directly. createView inflates view_history_order_details, checks a fixed sequence of child views
 * in order, and wraps the found ones in a HistoryOrderDetailsBinding. That binding goes to a
 * HistoryOrderDetailsView together with the router's viewModel. If any required child is absent,
 * creation stops with an exception that names the first missing id.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorderdetails

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import layouts.HistoryOrderDetailsBinding
import app.money.MoneyInteractor
import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ProvidingFactory

/**
 * currentView and viewModel, used below, are inherited from BaseViewRouter.
 */
class HistoryOrderDetailsRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<HistoryOrderDetailsView, MoneyInteractor, MoneyInteractor, ProvidingFactory>(presenterProvider) {

    /**
     * Returns true on both branches. When a sheet is showing, only dismiss is called here and the
     * router is left in Navigation. When currentView is null there is nothing to dismiss, so the
     * router is removed at once. HistoryOrderDetailsView.onContentReady makes the same
     * Navigation.removeRouter(router, true) call.
     */
    override fun isCacheable(): Boolean {
        val bottomSheet = currentView
        if (bottomSheet != null) {
            bottomSheet.dismiss()
        } else {
            Navigation.removeRouter(this, true)
        }
        return true
    }

    /**
     * Creates view.
     *
     * @param container context to inflate and layout params.
     */
    override fun createView(container: ViewGroup): RibView {
        // attachToRoot is false: the container only supplies the context and the layout params,
        // and the returned view is not added to it here.
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_history_order_details, container, false)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.cl_history_order_details_cost)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.cl_offer_cost)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_dialog_order_info_route_list)
        // Id of the required view looked up last; reported if that view is missing
        var missingId = R.id.iv_history_order_details_bonuses
        val bonusesIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history_order_details_bonuses)
        if (bonusesIcon != null) {
            missingId = R.id.iv_history_order_details_pay_kind
            val payKindIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history_order_details_pay_kind)
            if (payKindIcon != null) {
                missingId = R.id.iv_history_order_details_red_arrow
                val redArrowIcon =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history_order_details_red_arrow)
                if (redArrowIcon != null) {
                    missingId = R.id.iv_history_order_details_route_distance
                    // The route distance icon must be present, but it is not kept: the binding
                    // receives only the views held in local values.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history_order_details_route_distance)
                        != null
                    ) {
                        missingId = R.id.iv_history_order_details_subsidies
                        val subsidiesIcon =
                            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history_order_details_subsidies)
                        if (subsidiesIcon != null) {
                            missingId = R.id.rv_history_order_details_route_list
                            val routeList = ViewBindings.findChildViewById<RecyclerView>(
                                view,
                                R.id.rv_history_order_details_route_list
                            )
                            if (routeList != null) {
                                missingId = R.id.tv_history_order_details_cost_by_bonuses
                                val costByBonuses = ViewBindings.findChildViewById<TextView>(
                                    view,
                                    R.id.tv_history_order_details_cost_by_bonuses
                                )
                                if (costByBonuses != null) {
                                    missingId = R.id.tv_history_order_details_cost_modifier
                                    val costModifier = ViewBindings.findChildViewById<MaterialTextView>(
                                        view,
                                        R.id.tv_history_order_details_cost_modifier
                                    )
                                    if (costModifier != null) {
                                        missingId = R.id.tv_history_order_details_order_accept_cost
                                        val orderAcceptCost = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.tv_history_order_details_order_accept_cost
                                        )
                                        if (orderAcceptCost != null) {
                                            missingId = R.id.tv_history_order_details_order_cost
                                            val orderCost = ViewBindings.findChildViewById<TextView>(
                                                view,
                                                R.id.tv_history_order_details_order_cost
                                            )
                                            if (orderCost != null) {
                                                missingId = R.id.tv_history_order_details_route_distance
                                                val routeDistance = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.tv_history_order_details_route_distance
                                                )
                                                if (routeDistance != null) {
                                                    missingId = R.id.tv_history_order_details_tariff
                                                    // As with the route distance icon, the tariff text
                                                    // view must exist but is not passed to the binding.
                                                    if (ViewBindings.findChildViewById<TextView>(
                                                            view,
                                                            R.id.tv_history_order_details_tariff
                                                        ) != null
                                                    ) {
                                                        missingId = R.id.tv_history_order_details_time
                                                        val time = ViewBindings.findChildViewById<TextView>(
                                                            view,
                                                            R.id.tv_history_order_details_time
                                                        )
                                                        if (time != null) {
                                                            ViewBindings.findChildViewById<android.view.View>(
                                                                view,
                                                                R.id.v_history_order_details_rv_bottom_divider
                                                            )
                                                            ViewBindings.findChildViewById<android.view.View>(
                                                                view,
                                                                R.id.v_history_order_details_rv_middle_divider
                                                            )
                                                            // The top divider is the last required view. Once it
                                                            // is found no further check remains, so entering
                                                            // this block means every required view exists.
                                                            missingId = R.id.v_history_order_details_rv_top_divider
                                                            if (ViewBindings.findChildViewById<android.view.View>(
                                                                    view,
                                                                    R.id.v_history_order_details_rv_top_divider
                                                                ) != null
                                                            ) {
                                                                // The argument order must match
                                                                // HistoryOrderDetailsBinding's constructor. The root
                                                                // cast throws ClassCastException if the layout's
                                                                // root is not a ConstraintLayout.
                                                                val binding = HistoryOrderDetailsBinding(
                                                                    view as ConstraintLayout, bonusesIcon,
                                                                    payKindIcon, redArrowIcon, subsidiesIcon,
                                                                    routeList, costByBonuses, costModifier,
                                                                    orderAcceptCost, orderCost, routeDistance,
                                                                    time
                                                                )
                                                                // The view receives the router's MoneyInteractor,
                                                                // and it later reads that interactor's state and
                                                                // router.
                                                                return HistoryOrderDetailsView(
                                                                    binding,
                                                                    viewModel,
                                                                    container.context
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a required lookup returned null. getResourceName gives
        // the full package:type/entry name of missingId, so the crash message identifies which
        // view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
