/*
 * Inflates the order-details layout, checks in a fixed order that its toolbar, address list,
 * comment text, comment block and divider exist, and hands the root to a SwitchableLinearBinding
 * for a new OrderDetailsView. None of the found views are kept here; OrderDetailsView binds four
 * of them itself through ButterKnife. Any missing view aborts creation with the ID of the first
 * one absent.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.di.arguments.OrderDetailsComponent
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.SwitchableLinearBinding
import app.wiring.ProvidingFactory
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@StabilityInferred(parameters = 0)
class OrderDetailsRouter(provider: PresenterProvider) : BaseViewRouter<OrderDetailsView, OrderDetailsComponent, OrderDetailsComponent, ProvidingFactory>(provider) {
    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.f_t_o_detalies, viewGroup, false)
        // Each step sets missingId before its lookup, so the thrown message names exactly the view
        // whose lookup returned null.
        var missingId = R.id.fragment_order_details_toolbar
        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.fragment_order_details_toolbar) != null) {
            missingId = R.id.order_info_address_list
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.order_info_address_list) != null) {
                missingId = R.id.order_info_comment
                if (ViewBindings.findChildViewById<TextView>(view, R.id.order_info_comment) != null) {
                    missingId = R.id.order_layout_info_comment
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.order_layout_info_comment) != null) {
                        missingId = R.id.order_layout_info_comment_divider
                        // The divider is looked up as a plain View, so a view of any type with
                        // this ID passes the check.
                        if (ViewBindings.findChildViewById<android.view.View>(view, R.id.order_layout_info_comment_divider) != null) {
                            // The root must be a LinearLayout or the cast throws
                            // ClassCastException.
                            val binding = SwitchableLinearBinding(view as LinearLayout, 4)
                            return OrderDetailsView(binding, vm, viewGroup.context)
                        }
                    }
                }
            }
        }
        // The inflated layout lacks one of the required child views
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Removes this router from Navigation, then reports true.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }
}
