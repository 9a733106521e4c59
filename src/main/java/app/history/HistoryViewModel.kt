/*
 * Fetches earnings history for the chosen period and publishes a summary that screens can observe.
 * Callers set period, startDate and endDate first, then call loadHistory. It picks the grouping to
 * request, fetches on the IO dispatcher and passes the result through buildHistory into
 * historyFlow. Exceptions are printed and leave the previous value in place. buildHistory formats
 * the totals with the currency sign, writes a label for the period and turns each item into a
 * chart Place.
 */
package app.history

import android.content.Context
import app.config.RemoteConfig
import app.ui.util.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import app.presenter.BasePresenter
import app.common.RibInteractor
import geo.HistorySummary
import geo.Place
import java.math.BigDecimal
import java.math.RoundingMode
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.History
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.HistoryItem

class HistoryViewModel(val moneyApi: MoneyApi, val config: RemoteConfig, val menuLayout: TaximeterMenuLayout) : BasePresenter(), RibInteractor {

	/**
	 * 0 requests hourly data and 1 or 2 daily data; any other value makes loadHistory return
	 * without a request.
	 */
	@JvmField
	var period: Byte = 0;
	/**
	 * With an unbounded extra buffer, emitting never suspends for slow collectors.
	 */
	@JvmField
	val refreshChannel: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE);
	@JvmField
	val historyFlow: MutableStateFlow<HistorySummary?> = MutableStateFlow(null);
	/**
	 * Defaults to midnight today, and endDate to the next midnight, so the default range is today.
	 */
	@JvmField
	var startDate: LocalDateTime = DateTime.now().withTimeAtStartOfDay().toLocalDateTime();
	@JvmField
	var endDate: LocalDateTime = startDate.plusDays(1);

	public fun loadHistory() {
		scope().launch(Dispatchers.IO) {
			val period = this@HistoryViewModel.period
			val pattern = if (period == 0.toByte()) "Hours" else if (period == 1.toByte()) "Days" else if (period == 2.toByte()) "Days" else null
			if (pattern == null) {
				return@launch
			}
			val history: History
			try {
				// Joda LocalDateTime.toString sends both bounds in ISO 8601 form.
				history = moneyApi.getHistory(startDate.toString(), endDate.toString(), pattern)
			} catch (th: Exception) {
				th.printStackTrace()
				return@launch
			}
			try {
				val summary = buildHistory(this@HistoryViewModel, history)
				historyFlow.value = summary
			} catch (th2: Exception) {
				th2.printStackTrace()
			}
		}
	}

	public companion object {

		@JvmStatic
		fun buildHistory(viewModel: HistoryViewModel, history: History): HistorySummary {
			var dateFormat: String
			val price = PriceFormatter.formatPrice("\u20BD", history.total)
			val ordersAmount: Int = history.ordersAmount
			val price2 = PriceFormatter.formatPrice("\u20BD", history.ordersTotal)
			val price3 = PriceFormatter.formatPrice("\u20BD", history.commissionTotal)
			// Metres to kilometres with one decimal, dropping a trailing zero decimal
			val stripSuffix = BigDecimal(history.mileage / 1000.0).setScale(1, RoundingMode.HALF_UP).toString().removeSuffix(".0").removeSuffix(",0")
			val period = viewModel.period
			if (period == 0.toByte()) {
				val startDate: LocalDateTime = viewModel.startDate
				// The day's leading zero is removed, so 05 becomes 5.
				dateFormat = if (LocalDate.now().compareTo(startDate.toLocalDate()) == 0) "today" else startDate.toString("dd MMM yyyy").removePrefix("0")
			} else if (period == 1.toByte()) {
				// endDate is exclusive, so the label ends one day before it; a start on the 1st
				// and an end on the 8th read as the 1st to the 7th.
				dateFormat = viewModel.startDate.toString("dd MMM yyyy").removePrefix("0") + " – " + viewModel.endDate.minusDays(1).toString("dd MMM yyyy").removePrefix("0")
			} else {
				val monthOfYear = viewModel.startDate.getMonthOfYear()
				val menuLayout = viewModel.menuLayout
				// The month array is indexed from zero, so month 3 picks element 2; a month
				// outside 1..12 gives an empty name.
				val str = (if (monthOfYear in 1..12) (menuLayout.context as Context).resources.getStringArray(R.array.month)[monthOfYear - 1] else "")
				dateFormat = str + " " + viewModel.startDate.toString("yyyy")
			}
			val items = history.items
			val dateParsePattern = if (viewModel.period == 0.toByte()) "HH:mm" else "dd.MM"
			var places: ArrayList<Place>? = null
			if (items != null) {
				(items as MutableList<HistoryItem>).sortWith(SortComparator(0))
				places = ArrayList<Place>()
				var i = 0
				for (next in items) {
					// Each point takes its time label, its position as x and its ordersCost as y.
					places.add(Place(LocalDateTime.parse(next.completedDt).toString(dateParsePattern), i.toFloat(), next.ordersCost.toFloat()))
					i++
				}
			}
			val historyItems: List<HistoryItem>? = history.items
			val fl: Float
			if (historyItems == null) {
				fl = 0.0f
			} else {
				// Index of the last entry with a positive cost, or -1
				val listIterator = historyItems.listIterator(historyItems.size)
				var i2 = -1
				while (listIterator.hasPrevious()) {
					if (listIterator.previous().ordersCost.toFloat() > 0.0f) {
						i2 = listIterator.nextIndex()
						break
					}
				}
				// Given 10 items, a last positive cost at index 9 gives 9, one at index 8 gives 3
				// and one at index 5 gives 0. A last positive at index 0 gives 0, and an empty
				// list gives -1.
				fl = (if (historyItems.size == i2 + 1 || i2 == 0) i2.toFloat() else if (i2 > 7) (i2 - 5).toFloat() else 0.0f)
			}
			return HistorySummary(price, ordersAmount, price2, price3, stripSuffix, dateFormat, places, fl)
		}
	}
}
