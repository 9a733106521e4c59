package ui.size

import android.content.Context
import app.bitmapcache.ResumeState
import kotlin.math.max

class ContextSizeProvider(val context: Context) : SizeProvider {
    // Both sides take the larger side of the display, so the result is square
    override fun resolve(state: ResumeState): Any {
        // On a 1080x2400 display both sides become 2400 pixels, so rotation never changes the
        // result.
        val width = PixelDimension(context.resources.displayMetrics.let { max(it.widthPixels, it.heightPixels) })
        return Size(width, width)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality follows the context only, so two providers over one context compare equal.
        return other is ContextSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
