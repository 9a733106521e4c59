/*
 * Supplies an animation for the view on demand. Kind 0 loads enlarge and any other kind loads
 * shrink, and each call loads a new Animation from the view's context.
 */
package app.inputmask

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView

class AnimationLoader(
    private val view: ConnectionStateView,
    private val kind: Int,
) : () -> Animation {

    override fun invoke(): Animation = when (kind) {
        0 -> AnimationUtils.loadAnimation(view.context, R.anim.enlarge)
        else -> AnimationUtils.loadAnimation(view.context, R.anim.shrink)
    }

}
