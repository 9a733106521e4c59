/*
 * Waits 200 ms less than delayValue, then dismisses the offer.
 */
package app.offer

import kotlinx.coroutines.delay

internal suspend fun OfferPresenter.hideOfferAfterDelay(delayValue: Long) {
    delay(delayValue - 200)
    dismissOffer(false)
}
