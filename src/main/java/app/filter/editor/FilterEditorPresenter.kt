package app.filter.editor

import app.common.ComponentOwner
import app.common.RibInteractor
import app.config.RemoteConfig
import app.filter.FilterItemMapper
import app.model4.TemplateConfig
import app.ui.util.PriceFormatter
import app.presenter.BasePresenter
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter
import java.math.BigDecimal

class FilterEditorPresenter(
    private val enabled: Boolean,
    config: TemplateConfig,
    val settings: FilterItemMapper,
    private val configStore: RemoteConfig
) : BasePresenter(), RibInteractor {

    @Subscribe
    fun onBusUpdateSessionConfig(event: BusUpdateSessionConfig) {
        // Any session config update closes this editor, whatever the event carries.
        Navigation.removeRouter(getRouter() as FilterEditorRouter, true)
    }

    @JvmField
    val filterState = MutableStateFlow(config)
    // Java callers read both the field and the getter.
    fun getFilterState(): MutableStateFlow<TemplateConfig> = filterState

    /** The edited config as it changes; FilterRouter turns each value into uiState. */
    val resultFlow: MutableStateFlow<TemplateConfig>
        get() = filterState

    /** True when the editor creates a new template, false when it edits a saved one. */
    val isStatic: Boolean
        get() = enabled

    /** The editor's router, under the name the view uses. */
    val navigator: ComponentOwner?
        get() = router

    /** The form uiState shows for a config (FilterSaveCoroutine). */
    fun toTemplate(config: TemplateConfig): template.Template = config.toUiModel()

    /**
     * Built once from the starting config, so later changes to filterState do not reach uiState
     * here.
     */
    val uiState: MutableStateFlow<template.Template> = MutableStateFlow(filterState.value.toUiModel())

    // Filters that the remote config does not allow are passed as null
    private fun TemplateConfig.toUiModel(): template.Template {
        return template.Template(
            name,
            maxDistanceEnabled = if (configStore.getBoolean("config.name.allow_filter_by_distance")) isMaxDistanceEnabled else null,
            maxDistance = maxDistance.toString(),
            minCostEnabled = if (configStore.getBoolean("config.name.allow_filter_by_cost")) isMinCostEnabled else null,
            minCost = PriceFormatter.formatPrice("₽", BigDecimal(minCost.toString())),

            paymentTypeEnabled = if (configStore.getBoolean("config.name.allow_filter_by_payment_type")) isPaymentTypeEnabled else null,
            paymentType = (if (paymentType != "cash") 1 else 0).toByte()
        )
    }

}
