/*
 * Kotlin extension forms of the UiUtils and LayoutDirectionUtils helpers; each passes its receiver
 * on unchanged.
 */
package app.ui.util

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes

fun Context.resolveThemeAttr(@AttrRes attr: Int): Int = UiUtils.resolveThemeAttr(this, attr)

val Context.isLightTheme: Boolean
    get() = UiUtils.isLightTheme(this)

/** GONE when [gone] is true, VISIBLE otherwise. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * Takes focus before it shows the keyboard, as LayoutDirectionUtils.showKeyboard does.
 */
fun View.showKeyboard() {
    LayoutDirectionUtils.showKeyboard(this)
}
