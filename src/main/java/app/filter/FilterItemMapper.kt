/*
 * Turns the stored radar templates into list rows for the filter screen, hiding fields that the
 * remote config switches off. It publishes those rows on filtersFlow, which FilterItemAction also
 * emits to after a selection. startUi delays the first emission until the screen is collecting.
 */
package app.filter

import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2 as DriverSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model4.TemplateConfig
import app.orders.OrdersPresenter as OrdersInteractor
import app.presenter.BasePresenter
import app.template.NewTemplateItem
import app.template.TemplateListItem
import app.template.TemplateSummary

class FilterItemMapper(
        @JvmField
        val state: DriverSettings,
        val config: RemoteConfig,
        val resources: OrdersInteractor
) : BasePresenter(), RibInteractor {

    /**
     * Nothing is replayed; up to 6 emissions are buffered for slow collectors before emit
     * suspends.
     */
    @JvmField
    val filtersFlow = MutableSharedFlow<List<TemplateListItem>>(extraBufferCapacity = 6)

    /**
     * Publishes the stored templates as the screen's first list, once the screen collects
     * filtersFlow (it keeps no value for later collectors).
     */
    fun startUi() {
        scope.launch {
            // Suspends until the first collector arrives, so the first list is not lost.
            filtersFlow.subscriptionCount.first { it > 0 }
            filtersFlow.emit(buildItems(state.radarSettings.templates))
        }
    }

    /**
     * Templates keep their order and a NewTemplateItem always comes last, so an empty template
     * list still gives one row.
     */
    fun buildItems(templates: ArrayList<TemplateConfig>): ArrayList<TemplateListItem> {
        val items = ArrayList<TemplateListItem>()

        items += templates.map { template ->

            val isMaxDistanceAllowed = config.getBoolean("config.name.allow_filter_by_distance")
            val maxDistance = if (isMaxDistanceAllowed && template.isMaxDistanceEnabled) template.maxDistance.toString() else null

            val isCostAllowed = config.getBoolean("config.name.allow_filter_by_cost")
            // For example, a minCost of 500 becomes "500 ₽".
            val cost = if (isCostAllowed && template.isMinCostEnabled) "${template.minCost} ₽" else null

            // 1 — оплата не наличными, 0 — наличными
            val isPaymentTypeAllowed = config.getBoolean("config.name.allow_filter_by_payment_type")
            // A null paymentType also counts as not "cash" and yields 1.
            val isNoCash: Byte? = if (isPaymentTypeAllowed && template.isPaymentTypeEnabled)
                (if (template.paymentType != "cash") 1.toByte() else 0.toByte())
            else null

            TemplateSummary(template.id, template.name, maxDistance, cost, isNoCash, template.isSelected)
        }
        items += NewTemplateItem

        return items
    }
}
