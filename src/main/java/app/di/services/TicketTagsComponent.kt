/*
 * Presenter that keeps three ticket-type flags in a StateFlow. The constructor seeds the flags
 * from the names in the tag list, onClick flips one flag, and save turns the set flags back into
 * names for TicketTagsListener.
 */
package app.di.services

import app.presenter.BasePresenter
import app.tags.ClickType
import app.tags2.VehicleTags
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter

/**
 * The ticket tags screen's presenter: the ticket types set so far, started from the tags it is
 * given, toggled one row at a time; save hands the set types to the callback and closes the
 * screen.
 */
class TicketTagsComponent(tags: List<*>?, private val callback: TicketTagsListener) : BasePresenter() {
    /**
     * Only exact string elements count. A null list, or elements of other types, leave a flag
     * false: listOf("Cargo", 5) starts as (false, true, false).
     */
    val tagsFlow = MutableStateFlow(
        VehicleTags(
            tags?.contains("Passenger") == true,
            tags?.contains("Cargo") == true,
            tags?.contains("Package") == true
        )
    )

    fun onClick(type: ClickType) {
        val tags = tagsFlow.value
        // Each click builds a new VehicleTags that differs in one flag, so collectors of the flow
        // always see a new value.
        tagsFlow.value = when (type) {
            ClickType.PASSENGER -> VehicleTags(!tags.isPassenger, tags.isCargo, tags.isPackage)
            ClickType.CARGO -> VehicleTags(tags.isPassenger, !tags.isCargo, tags.isPackage)
            ClickType.PACKAGE -> VehicleTags(tags.isPassenger, tags.isCargo, !tags.isPackage)
        }
    }

    fun save() {
        val tags = tagsFlow.value
        // Names are added in a fixed order (Passenger, Cargo, Package) whatever the click order.
        // With no flag set, an empty list is passed, never null.
        val names = ArrayList<String>()
        if (tags.isPassenger) names.add("Passenger")
        if (tags.isCargo) names.add("Cargo")
        if (tags.isPackage) names.add("Package")
        callback.onTagsChanged(names)
        (getRouter() as PrinonoTicketTagsRouter).isCacheable()
    }
}
