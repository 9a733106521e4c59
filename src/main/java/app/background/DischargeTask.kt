/*
 * Runs a click action chosen by kind: kind 0 sends a discharge request over the socket for
 * orderId, and any other kind deletes the radar filter template whose id equals orderId and
 * republishes the filter list. The owner is cast to the router type matching kind, so the two must
 * agree or the cast throws. The template path edits the presenter's state list in place before
 * rebuilding items from it.
 */
package app.background

import app.dialog.ClickListener
import app.common.ComponentOwner
import app.filter.FilterItemMapper
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersDischarging
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter

class DischargeTask(val owner: ComponentOwner, val orderId: Long, val kind: Int) : ClickListener {
    override fun onClick() {
        when (kind) {
            0 -> {
                val router = owner as DriverServiceRouter
                // The service interactor must be attached before the discharge request is sent
                val interactor = router.component.presenter as DriverServicePresenter
                WSOrdersDischarging.request(orderId, true)
            }

            else -> {
                val router = owner as FilterRouter
                val presenter = router.component.presenter as FilterItemMapper
                val state = presenter.state
                val radarSettings = state.radarSettings
                val templates = radarSettings.templates
                var templateIndex: Int = -1
                // The last remaining template is never removed
                if (templates.size != 1) {
                    templates.withIndex()
                        .firstOrNull { o -> o.value.id == orderId }
                        ?.let { templateIndex = it.index }
                    // No template has this id, so nothing changes and nothing is emitted.
                    if (templateIndex < 0) {
                        return
                    }
                    val template = templates.removeAt(templateIndex)
                    // Selection moves to the new first template: removing selected index 1 of
                    // three leaves two, and index 0 is marked selected.
                    if (template.isSelected) {
                        val first = templates.get(0)
                        templates[0] = first.copy(isSelected = true)
                    }
                    val filterItems = presenter.buildItems(state.radarSettings.templates)
                    presenter.filtersFlow.tryEmit(filterItems)
                }
            }
        }
    }
}
