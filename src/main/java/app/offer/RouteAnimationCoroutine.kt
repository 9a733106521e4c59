/*
 * Waits 2 s, then asks the presenter for the route timer and, when one exists with non-negative
 * remaining time, animates pbOfferAcceptTime from its percent over those remaining milliseconds.
 */
package app.offer

import android.view.animation.Animation
import app.inputmask.ProgressAnimation
import app.ui.binding.OfferViewBinding
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView

suspend fun animateRoute(presenter: OfferPresenter, view: OfferView) {
	delay(2000L)
	val progress = presenter.getRouteProgress()
	if (progress != null) {
		val button = (view.binding as OfferViewBinding).pbOfferAcceptTime
		val time = progress.remainingMillis
		if (time >= 0) {
			val animator: Animation = ProgressAnimation(button, progress.percent)
			animator.duration = time
			button.startAnimation(animator)
		}
	}
}
