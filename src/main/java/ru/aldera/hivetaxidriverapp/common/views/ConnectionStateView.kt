/*
 * Shows an icon for one of two connection problems and hides it again, starting the show animation
 * each time a new problem is displayed. showState and hide keep state, shown and visibility in
 * step, and a state of -1 means no problem is on screen.
 */
package ru.aldera.hivetaxidriverapp.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import app.camera.ViewClickListener
import app.inputmask.AnimationLoader
import app.inputmask.ConnectionPulseListener
import ru.aldera.hivetaxidriverapp.beemsk.R

@Suppress("unused")
class ConnectionStateView : AppCompatImageView {

  //region ANIMATIONS
  val showAnimation: Animation by lazy(AnimationLoader(this, 0))
  val hideAnimation: Animation by lazy(AnimationLoader(this, 1))
  //endregion

  var shown: Boolean = false
  /**
   * Code of the displayed problem, -1 when hidden; hide resets it, so the next showState passes
   * the change check.
   */
  var state: Byte = -1

  //region CONSTRUCTORS
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setupListeners()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    setupListeners()
  }
  //endregion

  private fun setupListeners() {
    // Reading the animations here creates both lazy values during construction.
    showAnimation.setAnimationListener(ConnectionPulseListener(this, 0))
    hideAnimation.setAnimationListener(ConnectionPulseListener(this, 1))
    setOnClickListener(ViewClickListener(this, 2))
  }

  fun showState(newState: Byte) {
    // Does nothing while the view is visible or when the same code is requested again. Code 0
    // selects the GPS error icon, and any other code selects the connection failure icon.
    if (visibility != View.VISIBLE && state != newState) {
      state = newState
      setImageResource(if (newState.toInt() == 0) R.drawable.fg_ic_gps_error else R.drawable.ic_fail_connection)
      visibility = View.VISIBLE
      shown = true
      clearAnimation()
      startAnimation(showAnimation)
    }
  }

  fun hide() {
    if (visibility == View.GONE) return
    state = -1
    shown = false
    clearAnimation()
    visibility = View.GONE
  }

  /** hide and showState under the names the status collectors (orders, quanetro) call. */
  fun reset() = hide()

  fun show(newState: Byte) = showState(newState)
}
