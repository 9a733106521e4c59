/*
 * After one second, stores a new Any instance in pendingOffer.
 */
package app.offer

import kotlinx.coroutines.delay

internal suspend fun OfferPresenter.notifyOfferAfterDelay() {
    delay(1000)
    pendingOffer.value = Any()
}
