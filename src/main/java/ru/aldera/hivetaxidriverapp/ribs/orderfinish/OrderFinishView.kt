/*
 * Shows the order-finish bottom sheet, whose content view is a centered progress bar, and fills
 * its receipt and bonus blocks from the presenter's flows. onCreate wires the click listener and
 * starts two collectors in the view scope: each Receipt goes to initUi and each Bonuses value goes
 * to updateBonusesLayout. Taps on the two edit icons read the presenter's estimate, extra cost and
 * pending cost and hand them to the router. The finish button does one of three things: it closes
 * the sheet, sends an order-complete socket request, or stores a JSON record of the order's tracks
 * in shared preferences and posts bus events. The presenter is reached by casting the view model,
 * so every handler depends on it being an OrderFinishPresenter.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.TextViewCompat
import app.bonuses.Bonuses
import app.model4.Receipt
import app.ui.binding.OrderFinishBinding
import kotlinx.coroutines.launch
import quanetro.cache.QuanetroCache
import com.google.gson.Gson
import com.intuit.sdp.R
import app.callbacks.OrderFinishPresenter
import app.callbacks.ViewContract
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderComplete
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import app.ui.util.DateUtils
import app.ui.util.PriceFormatter
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler.ReceiptElementViewHolder

/**
 * Вью экрана завершения заказа.
 */
@SuppressLint("ViewConstructor")
class OrderFinishView(
    binding: OrderFinishBinding,
    viewModel: ViewContract,
    context: Context,
) : BaseBottomSheet<OrderFinishBinding, ViewContract>(binding, viewModel, context), View.OnClickListener {

    /**
     * Built in code, not inflated: a square spinner, 44sdp on each side, centered in a FrameLayout
     * and returned by getContentView.
     */
    private val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen._44sdp), resources.getDimensionPixelSize(R.dimen._44sdp)).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getContentView(): View = progressBar
    override fun isAutoLayout() = false

    /**
     * Portrait uses the 47sdp dimension; landscape and any other orientation value use 40sdp.
     */
    override val topMargin: Int
        get() = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> resources.getDimensionPixelSize(R.dimen._47sdp)
            else -> resources.getDimensionPixelSize(R.dimen._40sdp)
        }

    /**
     * Removes this sheet's router as soon as the content is reported ready; the cast throws if the
     * view model is not an OrderFinishPresenter.
     */
    override fun onContentReady() {
        (viewModel as OrderFinishPresenter).router<OrderFinishRouter>().also {
            Navigation.removeRouter(it as OrderFinishRouter, true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ru.aldera.hivetaxidriverapp.beemsk.R.id.iv_view_order_finish_edit_total_cost -> {
                (viewModel as OrderFinishPresenter).run {
                    // Prefers the estimate's total and falls back to its toPay amount. If the
                    // estimate is null, or both amounts are, the click does nothing.
                    val totalCost = estimate?.total ?: (estimate?.toPay ?: return)
                    val router = router() as OrderFinishRouter

                    // The amount goes to the editor as a string, together with the tracker's
                    // current cost change mode.
                    router.editTotalCost(totalCost.toString(), tracker.quanetroCostChangeMode)
                }
            }
            ru.aldera.hivetaxidriverapp.beemsk.R.id.btn_view_order_finish -> {
                (viewModel as OrderFinishPresenter).run {
                    // Without an order id there is nothing to complete, so the button only closes
                    // the sheet by removing its router; initUi labels the button for this case.
                    val orderId = orderId ?: run {
                        val router = router() as OrderFinishRouter
                        Navigation.removeRouter(router, true)
                        return
                    }

                    // Nothing happens when the order is not in the store or has no distance fare.
                    orderRepository.store.findAnyOrderById(orderId)?.let { calculator ->
                        (calculator.distanceRef.get() as QuanetroFare?)?.also { distanceQuanetro ->
                            if (featureFlags.loading.value as Boolean) {
                                // With the loading flag on, the order is completed over the
                                // socket. The request carries the distance tracker points, the
                                // points of the calculator chosen by selectCalculator, the total
                                // time divided by 1000 and truncated (125900 becomes 125), the
                                // cost difference and the extra cost. This branch neither removes
                                // the track nor posts bus events.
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
                                // Otherwise the completion is recorded locally: the tracker points
                                // are serialized to JSON, wrapped in a QuanetroRecord with the
                                // calculator id, the truncated time, the cost difference and the
                                // formatted server time, and added to the completedOrders string
                                // set.
                                QuanetroCache.getInstance().run {
                                    // Holds the presenter's cost difference, which is passed to
                                    // QuanetroRecord right after the time value.
                                    val quaneTroServerTime = costDifference
                                    val quaneTroRequestTime = DateUtils.formatServerTime()
                                    val sharedPreferences: SharedPreferences = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
                                    (calculator.distanceRef.get() as QuanetroFare?)?.let { distanceQuanetroRef ->
                                        val timeQuanetroRef = calculator.timeRef.get() as QuanetroFare?
                                        val distanceData = distanceQuanetroRef.fsmState.tracker.toList()
                                        // Null when the calculator has no time fare; timeTrackers
                                        // is then null too, and the record carries no time tracks.
                                        val timeQuanetroRefData = timeQuanetroRef?.fsmState?.tracker?.toList()
                                        val distanceTracks = Gson().toJson(distanceData)
                                        val timeTrackers = timeQuanetroRefData?.let {
                                            Gson().toJson(it)
                                        }

                                        val quanetroRecord = QuanetroRecord(
                                            calculator.id,
                                            distanceTracks,
                                            timeTrackers,
                                            (distanceQuanetroRef.totalTime / 1000L).toInt(),
                                            quaneTroServerTime,
                                            quaneTroRequestTime
                                        )
                                        val gson = Gson()
                                        val quanetroRecordJson = gson.toJson(quanetroRecord)

                                        // A new HashSet is built because the set returned by
                                        // getStringSet must not be modified. The new record is
                                        // added and the old entries are copied in, so an identical
                                        // JSON string is kept only once.
                                        val set = sharedPreferences.run {
                                            HashSet<String>().apply {
                                                val oldSet = getStringSet("completedOrders", HashSet())
                                                add(quanetroRecordJson)
                                                addAll(oldSet.orEmpty())
                                            }
                                        }
                                        // apply commits the change to memory at once and writes it
                                        // to disk in the background.
                                        sharedPreferences
                                            .edit()
                                            .putStringSet("completedOrders", set)
                                            .apply()
                                    }
                                }

                                // After saving, the track is removed, and the order id is posted
                                // first as removed, then as closed.
                                resources.removeTrack(calculator)
                                calculator.id.also { id ->
                                    bus.post(BusOrderRemoved(id, 2))
                                    bus.post(BusOrderClosed(id, 5))
                                }
                            }
                        }
                    }
                }
            }
            ru.aldera.hivetaxidriverapp.beemsk.R.id.iv_view_order_finish_bonuses_edit -> {
                (viewModel as OrderFinishPresenter).run {
                    // Both values must be present or the click is ignored. extraCost is converted
                    // with toInt, which truncates a fraction (120.7 becomes 120), while
                    // pendingCost is passed in its own string form as the maximum.
                    val extraCostInt = extraCost?.toInt() ?: return
                    val maxBonus = pendingCost ?: return
                    val router = router() as OrderFinishRouter

                    router.editBonuses(extraCostInt.toString(), maxBonus.toString())
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        with(binding) {
            // Uniform auto-size with a single line lets a long amount shrink instead of wrapping.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvViewOrderFinishToPayCost, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            tvViewOrderFinishToPayCost.maxLines = 1
            // All three views share onClick, which dispatches by view id.
            ivViewOrderFinishBonusesEdit.setOnClickListener(this@OrderFinishView)
            ivViewOrderFinishEditTotalCost.setOnClickListener(this@OrderFinishView)
            btnViewOrderFinish.setOnClickListener(this@OrderFinishView)
        }

        (viewModel as OrderFinishPresenter).run {
            // Every emitted Receipt re-renders the whole sheet; the cast throws if another type
            // arrives.
            this@OrderFinishView.getScope().launch { eventChannel.collect { initUi(it as Receipt) } }

            // Each Bonuses value goes to updateBonusesLayout, including null, which hides the
            // block.
            this@OrderFinishView.getScope().launch { resultState.collect { updateBonusesLayout(it as Bonuses?) } }
        }
    }

    /**
     * Renders a receipt: the amounts, the payment type, the route and the receipt rows.
     */
    fun initUi(state: Receipt) {
        val paymentType = state.paymentType
        val paid = state.paid
        // A non-null paid amount switches the label from the to-pay text to the paid text.
        val title = if (paid == null) AppR.string.view_order_finish_to_pay else AppR.string.view_order_finish_paid
        // Shows toPay and falls back to paid. For example, toPay null and paid 300 shows 300
        // formatted with the ruble sign; when both are null the text is null.
        var toPay = state.toPay?.let { PriceFormatter.formatPrice("\u20bd", it) }
        if (toPay == null) {
            paid?.let {
                toPay = PriceFormatter.formatPrice("\u20bd", it)
            }
        }
        val total = state.total?.let {
            PriceFormatter.formatPrice("\u20bd", it)
        }
        val finishBinding = binding
        finishBinding.tvViewOrderFinishPayLabel.setText(title)
        finishBinding.tvViewOrderFinishToPayCost.text = toPay
        // The total row is shown only when the formatted total exists and is not blank.
        if (total != null && !total.isBlank()) {
            finishBinding.rlViewOrderFinishTotal.visibility = View.VISIBLE
            finishBinding.tvViewOrderFinishTotalCostValue.text = total
        } else {
            finishBinding.rlViewOrderFinishTotal.visibility = View.GONE
        }
        val presenter = viewModel as OrderFinishPresenter
        // Cost change mode 1 (disabled) hides the total cost edit button, as do a missing order
        // id and a missing payment type.
        val canceled: Boolean = presenter.tracker.quanetroCostChangeMode == 1
        val oId = presenter.orderId
        val visibility = if (canceled || oId == null || paymentType == null) View.GONE else View.VISIBLE
        finishBinding.ivViewOrderFinishEditTotalCost.setVisibility(visibility)
        val paymentIV: AppCompatImageView = finishBinding.ivViewOrderFinishPayType
        paymentType?.let {
            // "cash" and "cashless" get their own icons, and any other payment type string shows
            // the card icon; a null type hides the icon.
            val pimg = if (it == "cash") AppR.drawable.ic_pay_by_cash else if (it == "cashless") AppR.drawable.ic_pay_by_partner else AppR.drawable.ic_pay_by_card
            val img = ContextCompat.getDrawable(context, pimg)
            paymentIV.setVisibility(View.VISIBLE)
            paymentIV.setImageDrawable(img)
        } ?: run {
            paymentIV.visibility = View.GONE
        }
        // With an order id the sheet presents finishing the order. Without one it shows the order
        // as finished and the button closes it, which matches the branch in onClick.
        val headerZero = if (oId != null) AppR.string.owf_header else AppR.string.view_order_finish_order_finished
        val buttonZero = if (oId != null) AppR.string.view_order_finish_finish else AppR.string.tt_close_optin_text
        finishBinding.tvViewOrderFinishTitle.setText(headerZero)
        finishBinding.btnViewOrderFinish.setText(buttonZero)
        val addressesContainer: LinearLayoutCompat = finishBinding.llViewOrderFinishStreets
        // The containers are cleared first because this runs again for every
        // new receipt; without the clear, the rows would pile up.
        addressesContainer.removeAllViews()
        val items = state.items
        val addresses = state.route

        for (i in 0 until addresses.size) {
            val address = addresses[i]
            val result: String
            // Only the last of two or more addresses gets the finish icon. With three addresses,
            // rows 0 and 1 get point icons and row 2 gets the finish icon.
            val iv = if (addresses.size > 1 && i == addresses.size - 1) AppR.drawable.ic_finish else AppR.drawable.ic_address_point
            // A blank address shows the placeholder string; any other address is trimmed.
            if (address.isBlank()) {
                result = context.resources.getString(AppR.string.address_not_cauldron)
            } else {
                result = address.trim().toString()
            }
            val itemView: View = LayoutInflater.from(addressesContainer.context).inflate(
                AppR.layout.item_order_finish_address,
                addressesContainer, false)
            val iconIV = itemView.findViewById<View?>(AppR.id.iv_item_order_finish_address) as ImageView
            val addressTV = itemView.findViewById<View?>(AppR.id.tv_item_order_finish_address) as AppCompatTextView

            iconIV.setImageResource(iv)
            addressTV.text = result
            addressesContainer.addView(itemView)
        }
        // A single-address route gets an extra finish row with the placeholder text after its
        // point row, so the route still ends with a finish icon. An empty route shows no rows at
        // all.
        if (addresses.size == 1) {
            val result = resources.getString(AppR.string.address_not_cauldron)

            val itemView: View = LayoutInflater.from(addressesContainer.context)
                .inflate(AppR.layout.item_order_finish_address, addressesContainer, false)
            val iconIV = itemView.findViewById<View?>(AppR.id.iv_item_order_finish_address) as ImageView
            val addressTV = itemView.findViewById<View?>(AppR.id.tv_item_order_finish_address) as AppCompatTextView
            iconIV.setImageResource(AppR.drawable.ic_finish)
            addressTV.text = result
            addressesContainer.addView(itemView)
        }
        val orderInfoContainer: LinearLayoutCompat = finishBinding.llViewOrderFinishReceipt
        orderInfoContainer.removeAllViews()
        // Each receipt item becomes a row with its title and formatted cost; an empty list leaves
        // the container empty.
        items.takeIf { it.isNotEmpty() }?.forEach {
            val cost = PriceFormatter.formatPrice("\u20bd", it.cost)
            val itemHolder = ReceiptElementViewHolder(
                orderInfoContainer,
                it.title,
                cost
            )
            orderInfoContainer.addView(itemHolder.rootView)
        }
        awaitLayout()
    }

    /**
     * For a non-null state, shows the bonuses row with the value text, and shows the edit icon
     * only when editing is enabled; null hides the whole row. A tap on that icon also needs
     * extraCost and pendingCost on the presenter before anything opens.
     */
    fun updateBonusesLayout(state: Bonuses?) {
        val finishBinding = binding
        state?.apply {
            val bl = finishBinding.rlViewOrderFinishBonuses
            bl.visibility = View.VISIBLE
            val tvBonuses = finishBinding.tvViewOrderFinishBonusesValue
            tvBonuses.text = value
            val btnEte2 = finishBinding.ivViewOrderFinishBonusesEdit
            btnEte2.visibility = (if (isEditBonusesEnabled) View.VISIBLE else View.GONE)
        } ?: run {
            finishBinding.rlViewOrderFinishBonuses.visibility = View.GONE
        }
    }
}
