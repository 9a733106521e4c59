/*
 * Fetches the add-card URL from the presenter's money API and writes it into the presenter's URL
 * state; failures are only logged.
 */
package app.addcard

import timber.log.Timber

class AddCardUrlLoader(private val presenter: AddCardPresenter) {
    suspend fun load() {
        try {
            val card = presenter.moneyApi.getAddCardUrl()
            val holder = presenter.urlHolder
            val state = holder.value
            holder.value = state.copy(url = card.url)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
