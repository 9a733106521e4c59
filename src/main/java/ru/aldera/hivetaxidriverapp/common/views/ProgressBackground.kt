/*
 * Paints a full-size background rectangle, then a progress rectangle over its left part, both in
 * colors read from styled attributes.
 */
package ru.aldera.hivetaxidriverapp.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.config2.StyleAttrs.STYLE_ATTRS
import timber.log.Timber

class ProgressBackground : View {
    private val paint = Paint()
    private var backgroundColor: Int = 0
    private var progressColor: Int = 0
    /**
     * Right edge of the progress bar in pixels, not a fraction: with progress 50 on a 200 px wide
     * view, the first 50 px take the progress color. The default setter triggers no redraw.
     */
    var progress: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Index 0 gives the background color and index 1 the progress color. On any failure both
        // fall back to black and green, and the array is recycled either way.
        val array = context.theme.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, 0)
        try {
            backgroundColor = array.getColor(0, Color.BLACK)
            progressColor = array.getColor(1, Color.GREEN)
        } catch (e: Exception) {
            Timber.tag("ProgressBackground")
            Timber.e(e, "Some error occurs on attributes obtaining. Please check layout and define attributes correctly.")
            backgroundColor = Color.BLACK
            progressColor = Color.GREEN
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        paint.color = backgroundColor
        canvas.drawRect(0f, 0f, width, height, paint)
        paint.color = progressColor
        canvas.drawRect(0f, 0f, progress, height, paint)
    }
}
