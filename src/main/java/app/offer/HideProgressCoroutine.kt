/*
 * Waits 300 ms, then hides the offer view's flOfferProgress overlay by setting it to GONE.
 */
package app.offer

import android.view.View
import app.ui.binding.OfferViewBinding
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView

suspend fun hideProgress(view: OfferView) {
	delay(300L)
	(view.binding as OfferViewBinding).flOfferProgress.visibility = View.GONE
}
