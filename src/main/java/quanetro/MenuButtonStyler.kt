/*
 * Styles the menu button of the hive quanetro view from a three-way flag. Null disables the
 * button, gives it the disabled text color and removes its icon. True enables it in the error
 * color with the delete icon, and false enables it in the success color with the done icon. In
 * both enabled cases the icon is tinted to match the text.
 */
package quanetro

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import app.ui.util.resolveThemeAttr
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView

class MenuButtonStyler(
    val state: Boolean?,
    private val view: QuanetroHiveView
) {
    fun style() {
        when (state) {
            null -> {
                val disabledColor = view.context.resolveThemeAttr(R.attr.color_text_disabled)
                view.vMenuRel.isEnabled = false
                view.vMenuRel.setTextColor(disabledColor)
                // Passing null for all four positions clears any icon left from an earlier enabled
                // state.
                view.vMenuRel.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            else -> {
                view.vMenuRel.isEnabled = true
                if (state) {
                    val color: Int = view.context.resolveThemeAttr(R.attr.color_error)
                    view.vMenuRel.setTextColor(color)
                    view.vMenuRel.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.button_delete, 0, 0, 0)
                    // compoundDrawables returns the icon just set above, so it is tinted after
                    // being set. SRC_ATOP keeps the icon's shape and paints it in the text color.
                    val drawables: Array<Drawable?> = view.vMenuRel.compoundDrawables
                    for (drawable in drawables) {
                        drawable?.setColorFilter(
                            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        )
                    }
                } else {
                    val color: Int = view.context.resolveThemeAttr(R.attr.color_success)
                    view.vMenuRel.setTextColor(color)
                    view.vMenuRel.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.done, 0, 0, 0)
                    // The same tinting as in the true branch, here with the success color.
                    val drawables: Array<Drawable?> = view.vMenuRel.compoundDrawables
                    for (drawable in drawables) {
                        drawable?.setColorFilter(
                            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        )
                    }
                }
            }
        }
    }
}
