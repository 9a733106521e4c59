/*
 * Shows the addresses of one order as rows of HOrderInfoAddress2 under a titled toolbar. On
 * onCreate it binds its fields with ButterKnife, looks the order up in the shared driver state by
 * the view model's orderId and rebuilds the address list from the order's states. After the list
 * is built, the comment block and its divider are hidden.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.camera.CallbackAdapter
import app.di.arguments.OrderDetailsComponent
import app.driver.orders.DriverState
import app.ui.binding.SwitchableLinearBinding
import butterknife.BindView
import butterknife.ButterKnife
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.HOrderInfoAddress2
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class OrderDetailsView(binding: SwitchableLinearBinding, component: OrderDetailsComponent, context: Context) : BaseFrameLayout<SwitchableLinearBinding, OrderDetailsComponent>(binding, component, context) {
    
    /**
     * Read once, when the view is constructed, from the app-wide container.
     */
    val driverState: DriverState = App.instance.container.driverState()

    @BindView(R.id.order_info_address_list)
    lateinit var orderInfoAddressList: LinearLayout

    @BindView(R.id.order_layout_info_comment)
    lateinit var orderLayoutInfoComment: LinearLayout

    @BindView(R.id.order_layout_info_comment_divider)
    lateinit var divider: View

    @BindView(R.id.fragment_order_details_toolbar)
    lateinit var toolbar: Toolbar


    override fun onCreate() {
        super.onCreate()
        // Must run before any lateinit field below is read; otherwise accessing them throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        onAttachedToWindow()
        toolbar.setTitle(resources.getString(R.string.t_o_order_info_value))
        toolbar.onStartClick = CallbackAdapter(this, 1)
        // When no order matches, onCreate returns here, before the list is cleared and before the
        // comment block and divider are hidden.
        val order = driverState.store.findAnyOrderById(viewModel.orderId) ?: return
        val addressItems = order.states
        // Clearing first means rows already in the list are not kept next to the new ones.
        orderInfoAddressList.removeAllViews()
        val nAddresses = addressItems.size
        for (i in 0 until nAddresses) {
            val address = addressItems[i]
            // The first address shows the order's comment instead of its own name, but only when
            // that text is non-empty. This overwrites displayName on the shared state object.
            if (i == 0 && order.orderComment != null && order.orderComment.isNotEmpty()) {
                address.displayName = order.orderComment
            }
            if (i != 0) {
                val lastIndex = addressItems.size - 1
            }
            // Only the first row gets true as its fourth argument; rows are added in the order of
            // order.states.
            val orderInfoAddress = HOrderInfoAddress2(orderInfoAddressList, address, order.stops, i == 0, 0)
            orderInfoAddressList.addView(orderInfoAddress.rootView)
        }
        // A single-address order gets a second row built with a null address, so it shows two
        // rows; an order with no states gets no rows at all.
        if (addressItems.size == 1) {
            orderInfoAddressList.addView(HOrderInfoAddress2(orderInfoAddressList, null, order.stops, false, 0).rootView)
        }

        orderLayoutInfoComment.visibility = View.GONE
        divider.visibility = View.GONE
    }

}
