/*
 * Bottom sheet for reporting how late the order will be. ButterKnife binds the six delay buttons
 * after the base onCreate. A tap sends WSOrderLateArrival with the presenter's orderId and the
 * minutes chosen by the button id. When content is ready, it calls the router's isCacheable, which
 * removes the router.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderlatearrival

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintLayoutBinding
import butterknife.ButterKnife
import butterknife.OnClick
import com.intuit.sdp.R
import app.common.RibInteractor
import app.late.OrderLateArrivalPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderLateArrival
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR

@SuppressLint("ViewConstructor")
class OrderLateArrivalView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseBottomSheet<ConstraintLayoutBinding, OrderLateArrivalPresenter>(
    binding,
    ribInteractor,
    context
) {

    override val topMargin: Int get() {
        // Portrait uses the larger 47sdp top margin; landscape and any other orientation use
        // 40sdp.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.getDimensionPixelSize(R.dimen._47sdp)
        } else {
            resources.getDimensionPixelSize(R.dimen._40sdp)
        }
    }

    override fun onContentReady() {
        // The returned Boolean is ignored; only the router removal done inside isCacheable matters
        // here.
        viewModel.router.isCacheable()
    }

    @OnClick(
        AppR.id.fl_view_late_10, AppR.id.fl_view_late_15, AppR.id.fl_view_late_20,
        AppR.id.fl_view_late_25, AppR.id.fl_view_late_3, AppR.id.fl_view_late_5
    )
    fun onClickButton(v: View) {
        // For example, fl_view_late_15 gives 15; any id not listed above, fl_view_late_25
        // included, falls through to 25.
        val time = when (v.id) {
            AppR.id.fl_view_late_3 -> 3
            AppR.id.fl_view_late_5 -> 5
            AppR.id.fl_view_late_10 -> 10
            AppR.id.fl_view_late_15 -> 15
            AppR.id.fl_view_late_20 -> 20
            else -> 25
        }
        WSOrderLateArrival.request(viewModel.orderId, time)
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
    }

}
