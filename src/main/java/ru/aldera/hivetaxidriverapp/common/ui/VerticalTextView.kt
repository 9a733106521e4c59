/*
 * Draws a TextView's text along a straight line, so it can read vertically (top to bottom or
 * bottom to top) or horizontally in either direction. onMeasure fills textBounds with the text's
 * pixel bounds and sizes the view from them, swapping width and height for the vertical modes.
 * onDraw then reads the same bounds to lay a path centered in the view and draws the text along it
 * with drawTextOnPath. The orientation comes from the first entry of the styled attributes read in
 * the constructors.
 */
package ru.aldera.hivetaxidriverapp.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.config2.StyleAttrs.TINT_ATTRS

class VerticalTextView : AppCompatTextView {
    /**
     * Pixel bounds of the current text, written by onMeasure and read by both measure helpers and
     * by onDraw, so drawing uses whatever bounds the last measure pass produced.
     */
    private val textBounds = Rect()

    /**
     * One of the Orientation constants, 0 (VERTICAL_TOP) unless the attribute gives another value;
     * a value outside 0..3 leaves the path empty in onDraw.
     */
    var orientation = 0

    interface Orientation {
        companion object {
            const val VERTICAL_TOP = 0
            const val VERTICAL_BOTTOM = 1
            const val HORIZONTAL_TOP = 2
            const val HORIZONTAL_BOTTOM = 3
        }
    }

    //region CONSTRUCTORS
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, TINT_ATTRS).run {
            // Index 0 of the obtained array holds the orientation; when the attribute is absent it
            // defaults to VERTICAL_TOP.
            orientation = getInt(0, 0)
            recycle()
        }
        requestLayout()
        invalidate()
    }

    /**
     * Reads no attributes, so orientation stays VERTICAL_TOP.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        context.obtainStyledAttributes(attrs, TINT_ATTRS).run {
            orientation = getInt(0, 0)
            recycle()
        }
        requestLayout()
        invalidate()
    }
    //endregion

    private val path by lazy { Path() }
    /**
     * Returns the parent's size under EXACTLY, otherwise the text width plus horizontal padding,
     * capped by the spec under AT_MOST. Example: text 80 px wide with 8 px padding on each side
     * wants 96, so AT_MOST 90 yields 90 and UNSPECIFIED yields 96.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize
        }
        val wantedWidth = textBounds.width() + paddingLeft + paddingRight
        return if (specMode == MeasureSpec.AT_MOST) {
            specSize.coerceAtMost(wantedWidth)
        } else {
            wantedWidth
        }
    }

    /**
     * Same rule as measureWidth using text height plus vertical padding; for vertical orientations
     * onMeasure passes it the width spec, so the view's width comes from the text's height.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize
        }
        val wantedHeight = textBounds.height() + paddingTop + paddingBottom
        return if (specMode == MeasureSpec.AT_MOST) {
            specSize.coerceAtMost(wantedHeight)
        } else {
            wantedHeight
        }
    }

    /**
     * super.onDraw is not called, so TextView's own text rendering is skipped and only the text
     * laid on the path appears.
     */
    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        // the path is reused between draws, so drop the previous line first
        path.reset()

        if (orientation == Orientation.VERTICAL_TOP) {
            // Example for a 100x200 view and 80x20 text bounds: x = (100-20)/2 = 40 and the line
            // runs from y 60 to 140, as long as the text. The glyphs stand to the right of a
            // downward path, so they fill the centered column from x 40 to 60.
            val x1 = (width - textBounds.height()) shr 1
            val y1 = (height - textBounds.width()) shr 1

            val x2 = (width - textBounds.height()) shr 1
            val y2 = (height + textBounds.width()) shr 1

            path.moveTo(x1.toFloat(), y1.toFloat())
            path.lineTo(x2.toFloat(), y2.toFloat())
        } else if (orientation == Orientation.VERTICAL_BOTTOM) {
            // The path runs upward along the right edge of the centered column, so the glyphs
            // stand to its left and the text reads bottom to top.
            val x1 = (width + textBounds.height()) shr 1
            val y1 = (height + textBounds.width()) shr 1

            val x2 = (width + textBounds.height()) shr 1
            val y2 = (height - textBounds.width()) shr 1

            path.moveTo(x1.toFloat(), y1.toFloat())
            path.lineTo(x2.toFloat(), y2.toFloat())
        } else if (orientation == Orientation.HORIZONTAL_TOP) {
            // Baseline on the bottom edge of the centered text box, running left to right, which
            // gives ordinary horizontal text.
            val x1 = (width - textBounds.width()) shr 1
            val y1 = (height + textBounds.height()) shr 1

            val x2 = (width + textBounds.width()) shr 1
            val y2 = (height + textBounds.height()) shr 1

            path.moveTo(x1.toFloat(), y1.toFloat())
            path.lineTo(x2.toFloat(), y2.toFloat())
        } else if (orientation == Orientation.HORIZONTAL_BOTTOM) {
            // Runs right to left along the top edge of the box, so the glyphs hang below the path
            // and the text is drawn upside down.
            val x1 = (width + textBounds.width()) shr 1
            val y1 = (height - textBounds.height()) shr 1

            val x2 = (width - textBounds.width()) shr 1
            val y2 = (height - textBounds.height()) shr 1

            path.moveTo(x1.toFloat(), y1.toFloat())
            path.lineTo(x2.toFloat(), y2.toFloat())
        }
        // drawTextOnPath uses this paint directly, so it first takes the text color for the
        // current drawable state.
        paint.color = currentTextColor
        canvas.drawTextOnPath(text.toString(), path, 0f, 0f, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = text.toString()
        // Bounds come from the whole text string with the current paint, and onDraw reuses them.
        paint.getTextBounds(text, 0, text.length, textBounds)
        if (orientation == Orientation.HORIZONTAL_TOP || orientation == Orientation.HORIZONTAL_BOTTOM) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        } else if (orientation == Orientation.VERTICAL_TOP || orientation == Orientation.VERTICAL_BOTTOM) {
            // Vertical modes swap the axes: the width is measured from the text height and the
            // height from the text width.
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec))
        }
    }
}
