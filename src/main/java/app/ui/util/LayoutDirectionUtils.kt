/*
 * Wraps View and InputMethodManager calls for screens: direction checks, direction setters and
 * showing or hiding the keyboard.
 */
package app.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Layout direction and soft keyboard helpers for screen views.
 */
object LayoutDirectionUtils {

    /**
     * layoutDirection gives the resolved direction, so a view set to follow its parent or the
     * locale reports the outcome, LTR or RTL.
     */
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** True on large screens (smallest width of 600dp or more), which get the extended layouts. */
    @JvmStatic
    fun isExtendedLayout(view: View): Boolean = view.resources.configuration.smallestScreenWidthDp >= 600

    /** The view follows the direction of the current locale. */
    @JvmStatic
    fun applyLayoutDirection(view: View) {
        view.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
    }

    /** The view takes its direction from its parent again, as views do by default. */
    @JvmStatic
    fun resetLayoutDirectionAuto(view: View) {
        view.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Works through the window token, so any attached view of the window can close the
        // keyboard.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // Focus is requested first because showSoftInput targets the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made by the user, and the system may decline to
        // show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
