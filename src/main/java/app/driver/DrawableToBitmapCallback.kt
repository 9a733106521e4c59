/*
 * Converts a drawable to a bitmap, or to null when it cannot be converted, and hands the result to
 * the dispatcher.
 */
package app.driver

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import app.callbacks.CallbackDispatcher2

fun DrawableToBitmapCallback(target: CallbackDispatcher2, drawable: Drawable) {
    val bitmap: Bitmap? = drawable.toBitmapOrNull()
    target.invoke(bitmap)
}
