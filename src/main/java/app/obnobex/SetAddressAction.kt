/*
 * Stores a chosen address as either origin or destination, shows its name on the head Filter and
 * starts a first load.
 */
package app.obnobex

import app.tickets.Filter

class SetAddressAction(
    private val presenter: ObnoBexPresenter,
    private val type: Byte,
    private val timestamp: Long,
    private val addressName: String
) {
    suspend fun run() {
        val obj = presenter.tickets.value.items[0]
        // If the head is not a Filter, neither the presenter's fields nor the list change.
        val filter = obj as? Filter ?: return
        // Type 0 means origin; every other value, such as 1, is treated as destination.
        val updatedFilter = if (type == 0.toByte()) {
            presenter.fromTimestamp = timestamp
            presenter.fromAddress = addressName
            filter.copy(origin = addressName)
        } else {
            presenter.toTimestamp = timestamp
            presenter.toAddress = addressName
            filter.copy(destination = addressName)
        }
        presenter.updateFilter(updatedFilter)
        presenter.reload(true)
    }
}
