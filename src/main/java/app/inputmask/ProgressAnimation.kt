/*
 * Each frame sets progress to the filled width in pixels and redraws. For a 400 px view with
 * percent 50, it goes from 200 at the start to 100 at interpolated time 0.5 to 0 at the end.
 */
package app.inputmask

import android.view.animation.Animation
import android.view.animation.Transformation
import ru.aldera.hivetaxidriverapp.common.views.ProgressBackground

/**
 * Countdown bar of an offer's time to accept: the bar starts filled to percent of the view's width
 * and empties over the animation's duration.
 */
class ProgressAnimation(private val view: ProgressBackground, private val percent: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        view.progress = view.width * percent / 100f * (1f - interpolatedTime)
        view.invalidate()
    }
}
