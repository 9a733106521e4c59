package ru.aldera.hivetaxidriverapp.ribs.orderfinish

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.TextViewCompat
import app.ui.binding.OrderFinishBinding
import quanetro.cache.QuanetroCache
import com.google.gson.Gson
import com.intuit.sdp.R
import lifecycle.ViewFlows
import app.callbacks.OrderFinishPresenter
import orderfinish.OrderFinishViewModel
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderComplete
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import app.ui.util.DateUtils

/**
 * Вью экрана завершения заказа.
 */
@SuppressLint("ViewConstructor")
internal class OrderFinishView(
    binding: OrderFinishBinding,
    viewModel: OrderFinishViewModel,
    context: Context,
) : BaseBottomSheet<OrderFinishBinding, OrderFinishViewModel>(binding, viewModel, context), View.OnClickListener {

    private val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen._44sdp), resources.getDimensionPixelSize(R.dimen._44sdp)).apply {
            gravity = Gravity.CENTER
        }
    }

    override val contentView: View get() = progressBar
    /**
     * Layout is not automatic because the content is a single centered progress bar.
     */
    override val isAutoLayout get() = false

    /**
     * Landscape and other orientations use a smaller top margin than portrait.
     */
    override val topMargin
        get() = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> resources.getDimensionPixelSize(R.dimen._47sdp)
            else -> resources.getDimensionPixelSize(R.dimen._40sdp)
        }

    /**
     * Once content is ready, the sheet's router is removed at once; the progress bar is the only
     * content shown.
     */
    override fun onContentReady() {
        (viewModel as OrderFinishPresenter).router().also {
            Navigation.removeRouter(it as OrderFinishRouter, true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ru.aldera.hivetaxidriverapp.beemsk.R.id.iv_view_order_finish_edit_total_cost -> {
                (viewModel as OrderFinishPresenter).run {
                    // The total is preferred, then toPay; with no estimate, or neither value, the
                    // click does nothing.
                    val totalCost = estimate?.total ?: (estimate?.toPay ?: return)
                    val router = router() as OrderFinishRouter

                    router.editTotalCost(totalCost.toString(), tracker.limitType())
                }
            }
            ru.aldera.hivetaxidriverapp.beemsk.R.id.btn_view_order_finish -> {
                (viewModel as OrderFinishPresenter).run {
                    // Without an order id nothing can be completed, so the sheet's router is
                    // removed and the click ends here.
                    val orderId = orderId ?: run {
                        val router = router() as OrderFinishRouter
                        Navigation.removeRouter(router, true)
                        return
                    }

                    // No request or record is made when the order has no calculator or its
                    // distance reference has been cleared.
                    orderRepository.orders[orderId]?.let { calculator ->
                        calculator.distanceRef.get()?.also { distanceQuanetro ->
                            if (featureFlags.IS_QUANETRO_REFACTORING_ENABLED.value) {
                                WSOrderComplete.request(
                                    WSOrderComplete.Request.ParamsOrderComplete(
                                        orderId,
                                        distanceQuanetro.fsmState.tracker.toList(),
                                        OrderFinishPresenter.selectCalculator(calculator)?.fsmState?.tracker?.toList(),
                                        (distanceQuanetro.totalTime / 1000L).toInt(),
                                        costDifference,
                                        extraCost?.toFloat(),
                                        null,
                                        true,
                                    )
                                )
                            } else {
                                QuanetroCache.getInstance().run {
                                    val quaneTroServerTime = costDifference
                                    // The request time is taken when the record is built, not when
                                    // it is later sent.
                                    val quaneTroRequestTime = DateUtils.formatServerTime()
                                    val sharedPreferences: SharedPreferences = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
                                    calculator.distanceRef.get()?.let { distanceQuanetroRef ->
                                        val timeQuanetroRef = calculator.timeRef.get()
                                        val distanceData = distanceQuanetroRef.fsmState.tracker.toList()
                                        val timeQuanetroRefData = timeQuanetroRef?.fsmState?.tracker?.toList()
                                        val distanceTracks = Gson().toJson(distanceData)
                                        val timeTrackers = timeQuanetroRefData?.let {
                                            Gson().toJson(it)
                                        }

                                        val quanetroRecord = QuanetroRecord(
                                            calculator.startDistance,
                                            distanceTracks,
                                            timeTrackers,
                                            (distanceQuanetroRef.totalTime / 1000L).toInt(),
                                            quaneTroServerTime,
                                            quaneTroRequestTime
                                        )
                                        val gson = Gson()
                                        val quanetroRecordJson = gson.toJson(quanetroRecord)

                                        // The new record is added before the stored entries, and a
                                        // Set keeps one copy of equal JSON strings, so an
                                        // identical record already stored is not duplicated.
                                        val set = sharedPreferences.run {
                                            HashSet<String>().apply {
                                                // Missing key yields an empty set, so the first
                                                // completed order starts a fresh set. The returned
                                                // set is only read and copied here, never changed in
                                                // place.
                                                val oldSet = getStringSet("completedOrders", HashSet())
                                                add(quanetroRecordJson)
                                                addAll(oldSet)
                                            }
                                        }
                                        // A new HashSet is written instead of the one from
                                        // getStringSet, so SharedPreferences sees a changed value
                                        // and persists it; apply() writes asynchronously.
                                        sharedPreferences
                                            .edit()
                                            .putStringSet("completedOrders", set)
                                            .apply()
                                    }
                                }

                                // Resources are released before the bus events, so listeners for
                                // removal and closing see the calculator already released.
                                resources.release(calculator)
                                calculator.startDistance.also { startDistance ->
                                    bus.post(BusOrderRemoved(startDistance, 2))
                                    bus.post(BusOrderClosed(startDistance, 5))
                                }
                            }
                        }
                    }
                }
            }
            ru.aldera.hivetaxidriverapp.beemsk.R.id.iv_view_order_finish_bonuses_edit -> {
                (viewModel as OrderFinishPresenter).run {
                    // Editing bonuses needs both the current extra cost and the pending cost as an
                    // upper bound; if either is null the click is ignored.
                    val extraCostInt = extraCost?.toInt() ?: return
                    val maxBonus = pendingCost ?: return
                    val router = router() as OrderFinishRouter

                    // The extra cost is truncated to an integer before being shown for editing,
                    // e.g. 12.9 becomes "12".
                    router.editBonuses(extraCostInt.toString(), maxBonus.toString())
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        with(binding) {
            // Uniform auto-size with a single line shrinks long result text to fit instead of
            // wrapping.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvViewOrderFinishResultLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            tvViewOrderFinishResultLabel.maxLines = 1
            imgViewOrderFinishEditBonus.setOnClickListener(this@OrderFinishView)
            imgViewOrderFinishEditTotalCost.setOnClickListener(this@OrderFinishView)
            btnViewOrderFinish.setOnClickListener(this@OrderFinishView)
        }

        (viewModel as OrderFinishPresenter).run {
            // UI is rebuilt from one-off events, while the bonuses layout follows the result
            // state.
            ViewFlows.collect(this@OrderFinishView, eventChannel, this@OrderFinishView::initUi)

            ViewFlows.collect(this@OrderFinishView, resultState, this@OrderFinishView::updateBonusesLayout)
        }
    }
}
