/*
 * When its animation ends, a kind-0 listener starts the view's hideAnimation and any other kind
 * starts showAnimation, in both cases only while view.shown is true. Once shown turns false, the
 * cycle stops after the animation that is running.
 */
package app.inputmask

import android.view.animation.Animation

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView

// Keeps switching between the two animations while the view is shown.
class ConnectionPulseListener(
    private val view: ConnectionStateView,
    private val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {
                if (view.shown) {
                    view.startAnimation(view.hideAnimation)
                }
            }
            else -> {
                if (view.shown) {
                    view.startAnimation(view.showAnimation)
                }
            }
        }
    }

    /**
     * Repeat and start events are ignored; only the end of an animation drives the cycle.
     */
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }

}
