/*
 * Redraws the fare-meter screen for the view's current order. It looks the order up in the driver
 * store and closes the screen if the order is gone. It then picks a fare object and fills the
 * price, speed, bonus, next-order address, elapsed time, distance, tariff and geo-zone labels,
 * idle controls, payment type and subsidies panel. While no fare exists, it shows only the waiting
 * message. Elapsed seconds and idle free time are kept in view fields between calls, so after the
 * first call the elapsed counter advances by one on each call.
 */
package app.quanetro

import android.util.TypedValue
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.format.formatKm
import app.time.DurationFormatter
import binding.ViewTaximeterBinding as LinearFrameBinding
import app.ui.util.DateUtils
import app.ui.util.PriceFormatter
import java.math.BigDecimal
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView

/**
 * Redraws the quanetro screen from the stored order on each tick; all state it keeps between
 * ticks lives on the view itself.
 */
class QuanetroViewUpdater(
    private val view: QuanetroView,
) {

    suspend fun update(tick: Long) {
        // When no order matches the view's id, navigation pops to this router's tag and removes
        // the router, and nothing on the view is redrawn.
        val orderDecorator = view.driverState.store.findAnyOrderById(view.getOrderId())
        if (orderDecorator == null) {
            val router = (view.viewModel as QuanetroInteractor).router as QuanetroRouter
            Navigation.popTo(router.tag)
            Navigation.removeRouter(router, true)
            return
        }

        // The distance-based fare is the default; once the order is calculated and a time-based
        // fare exists, that fare replaces it for the rest of this call.
        var costInterface = orderDecorator.distanceRef.get() as QuanetroFare?
        val costTimeInterface = orderDecorator.timeRef.get() as QuanetroFare?
        if (orderDecorator.calculated && costTimeInterface != null) {
            costInterface = costTimeInterface
        }

        // Without a fare, only the waiting message and zeroed labels are set; every later block
        // sits behind the same null check, so the bonus, next order, idle and payment views keep
        // whatever the last drawn tick left.
        if (costInterface == null) {
            // Стоимость еще не пришла и отображаем экран ожидания.
            view.rub.visibility = View.GONE
            view.infoWait.visibility = View.VISIBLE
            view.infoWait.setText(R.string.wait_upd_cost_order)
            view.timeRoute.text = ""
            view.shortName.text = ""
            view.kmRoute.text = "0.0"
            view.speedRoute.text = "0"

        } else {
            // Стоимость получена.
            view.infoWait.visibility = View.GONE
            view.rub.maxLines = 1
            view.rub.visibility = View.VISIBLE
            val price = costInterface.getTotalAmount2(orderDecorator)
            val priceText = PriceFormatter.formatPrice(null, price)
            view.rub.text = priceText
        }

        if (costInterface != null) {
            // Отображение текущей скорости.
            val speed = view.locationProvider.getSpeedKmh()
            view.speedRoute.text = String.format("%d", speed)

            // Отображение суммы оплаты бонусами.
            val payWithBonuses = orderDecorator.approxCost
            if (payWithBonuses != null) {
                view.bonusCont.visibility = View.VISIBLE
                // Rounds to two places half-up and strips a zero fraction: 150 gives "150.00" and
                // then "150", while 12.5 stays "12.50".
                var costText = payWithBonuses.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                costText = costText.replace(",00", "")
                costText = costText.replace(".00", "")
                view.bonusValue.text = costText
            } else {
                view.bonusCont.visibility = View.GONE
            }


            // Отображение следующего ордера.
            val nextOrderId = view.findOtherWaitingOrderId()
            // An id of 0 means there is no other waiting order; if the id is set but the store no
            // longer holds that order, the block stays visible with its previous address.
            if (nextOrderId != 0L) {
                view.contRel.visibility = View.VISIBLE
                val nextOrderDecorator = view.driverState.store.findAnyOrderById(nextOrderId)
                if (nextOrderDecorator != null) {
                    val lastAddr = nextOrderDecorator.states?.firstOrNull()
                    lastAddr?.text?.let {
                        view.adressStart.text = it
                    }
                }
            } else {
                view.contRel.visibility = View.GONE
            }

            // Время поездки в секундах.
            if (view.pendingOrderId == -1L) {
                val computeTimeDiff =
                    ((DateUtils.startTimeMillis - orderDecorator.pauseEnd.millis) / 1000)
                view.pendingOrderId = if (computeTimeDiff <= 0) 0 else computeTimeDiff
            } else {
                view.pendingOrderId += 1
            }
            val formattedHMS = DurationFormatter.formatDuration(view.pendingOrderId)

            // The 20dip text size is set only when the formatted duration has a positive count and
            // is not reset here; the clock icon shows only while the count is zero.
            if (formattedHMS.count > 0) {
                view.timeRoute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
            }
            view.icTimeRoute.visibility = if (formattedHMS.count > 0) View.GONE else View.VISIBLE
            view.timeRoute.text = formattedHMS.text

            // Обновление текущей информации по дистанции.
            view.kmRoute.text = formatKm(costInterface.lastState.totalDistance / 1000f)

            // Обновление информации по шорт нейму.
            val tariffInfo = orderDecorator.tariffInfo
            if (tariffInfo != null && !tariffInfo.shortName.isNullOrEmpty()) {
                view.shortName.text = tariffInfo.shortName
            } else {
                view.shortName.text = ""
            }
            // Drawn only when the view has a geo-zone label; a missing tariff, condition, props or
            // name all fall back to the to_city string.
            view.geoZoneView?.let { geoZoneView ->
                var geoZoneName = orderDecorator.tariff?.run {
                    findCondition(orderDecorator.lastCost)
                }?.props?.name

                if (geoZoneName == null) {
                    geoZoneName = view.resources.getString(R.string.to_city)
                }
                geoZoneView.text = geoZoneName
            }


            // Обновления времени простоя/подача.
            val fsmState = costInterface.fsmState
            // idleStartTime becomes -1 whenever the fsm state, inclusion or free time is absent,
            // so only a real 0 reaches the dialog check below.
            val inclusion = fsmState?.inclusion
            view.idleStartTime = inclusion?.freeTime ?: -1L

            // Закрываем диалог с сообщением что тариф не предусматривает простоев.
            if (view.idleStartTime == 0L) {
                val router = (view.viewModel as QuanetroInteractor).router as QuanetroRouter
                Navigation.removeByTag("TAG_DIALOG_IDLE_NOT_AVAILABLE")
            }

            val waitingTime = costInterface.waitingTime


            val isServiceInterface = costInterface.mode == 3
            // The idle clock is rewritten only when there is waiting time or in mode 3. Paid idle
            // shows idleMillis, otherwise waitingTime is shown, and both are cut to whole seconds;
            // in every other case the previous text stays.
            if (waitingTime > 0 || isServiceInterface) {
                if (costInterface.idlePaid) {
                    view.ttIdleTime.text =
                        DateUtils.formatMinutesAsClock((costInterface.idleMillis / 1000).toInt())
                } else {
                    view.ttIdleTime.text =
                        DateUtils.formatMinutesAsClock((waitingTime / 1000).toInt())
                }
            }

            // Mode 3 shows the running idle clock with a play icon and a background chosen by
            // idlePaid; any other mode shows the fixed idle caption and a pause icon.
            if (isServiceInterface) {
                view.ttIdleTimeOnValue.visibility = View.GONE
                view.ttIdleTime.visibility = View.VISIBLE
                view.buttonStatusIdle.setImageResource(R.drawable.ic_taximetr_play)
                if (costInterface.idlePaid) {
                    view.buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_safe)
                } else {
                    view.buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on)
                }
            } else {
                view.ttIdleTimeOnValue.visibility = View.VISIBLE
                view.ttIdleTime.visibility = View.GONE
                view.ttIdleTimeOnValue.setText(R.string.tt_idle_text)
                view.buttonStatusIdle.setImageResource(R.drawable.ic_tt_pause)
                view.buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off)

            }

            // Иконка стоимости работы
            // иконка зависит от типа оплаты
            val model = orderDecorator

            // A null payment type hides the label and icon but leaves the container background as
            // last set.
            if (model.paymentType == null) {
                view.textTipeCost.visibility = View.GONE
                view.iconTipeCost.visibility = View.GONE
            } else {
                if ("cash" == model.paymentType) {
                    view.contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_nal)
                    view.textTipeCost.setText(R.string.tt_nal_cost)
                    view.iconTipeCost.setImageResource(R.drawable.ic_menu_balance)
                } else {
                    // Only "cash" gets its own background; "cashless" and any other value share
                    // the contrag background and differ only in text and vector icon.
                    if ("cashless" == model.paymentType) {
                        val drawable = VectorDrawableCompat.create(
                            view.resources,
                            R.drawable.ic_cash_less_while, view.context.theme
                        )

                        view.textTipeCost.setText(R.string.contrag_cost)
                        view.iconTipeCost.setImageDrawable(drawable)
                    } else {
                        val drawable = VectorDrawableCompat.create(
                            view.resources,
                            R.drawable.v3_ic_cr_card_while,
                            view.context.theme
                        )
                        view.textTipeCost.setText(R.string.contrag_cost_card)
                        view.iconTipeCost.setImageDrawable(drawable)
                    }
                    view.contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_contrag)
                }

                view.textTipeCost.visibility = View.VISIBLE
                view.iconTipeCost.visibility = View.VISIBLE
            }

            (view.binding as LinearFrameBinding).flQuanetroSubsidies.visibility =
                if (orderDecorator.paused) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        }
    }
}
