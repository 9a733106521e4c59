// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, served only by a
// repository this build cannot reach). Written from the app's calls: a View that draws the bars
// of its BarData on a Canvas, each bar with its value above it and its x-axis label below it,
// shows at most a set number of x units at once and scrolls through the rest by dragging, and
// grows the bars in when animated.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Unlike the library's BarChart, this stub draws no y axis, grid lines, legend or description, and
 * dragging is its only gesture: there is no pinch zoom, double-tap zoom or tap highlighting.
 */
public class BarChart extends View {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    // The x value at the left edge of the drawing area.
    private float viewportLeft;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animator;
    private float lastTouchX;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Removes the data: nothing is drawn until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Takes the x-axis bounds from the data again, half a bar beyond the outer bars. */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        // Always pads the axis by half a bar. The library does that only after setFitBars(true);
        // otherwise it spans the bar centres.
        xAxis.calculate(data.getXMin() - half, data.getXMax() + half);
        clampViewport();
    }

    /** At most this many x units are shown at once; the rest are reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        clampViewport();
    }

    /** Scrolls so that x is at the left edge, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        // Applied at once here, where the library posts the move as a job that runs later.
        viewportLeft = xValue;
        clampViewport();
        invalidate();
    }

    /** Moves are applied at once here, so no move is ever left waiting to be dropped. */
    public void clearAllViewportJobs() {
    }

    /** Grows the bars in from the left (x) and from the base line (y). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animator != null) {
            animator.cancel();
        }
        final int durationX = Math.max(durationMillisX, 1);
        final int durationY = Math.max(durationMillisY, 1);
        phaseX = 0f;
        phaseY = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(animation -> {
            float elapsed = animation.getAnimatedFraction() * animation.getDuration();
            phaseX = Math.min(1f, elapsed / durationX);
            phaseY = Math.min(1f, elapsed / durationY);
            invalidate();
        });
        animator.start();
    }

    private float visibleRange() {
        float range = Math.min(visibleXRangeMaximum, xAxis.mAxisRange);
        return range > 0f ? range : 1f;
    }

    private void clampViewport() {
        float maxLeft = Math.max(xAxis.mAxisMinimum, xAxis.mAxisMaximum - visibleRange());
        viewportLeft = Math.max(xAxis.mAxisMinimum, Math.min(viewportLeft, maxLeft));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws its no-data text; this stub leaves the view blank.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }

        float textSize = 0f;
        for (BarDataSet set : data.getDataSets()) {
            textSize = Math.max(textSize, set.getValueTextSize());
        }
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float spacing = lineHeight / 4f;

        ValueFormatter formatter = xAxis.getValueFormatter();
        // A line for the values above the bars and, with a formatter, one for the labels below.
        float chartTop = top + lineHeight + spacing;
        float chartBottom = formatter != null ? bottom - lineHeight - spacing : bottom;
        if (chartBottom <= chartTop) {
            return;
        }

        float scale = (right - left) / visibleRange();
        float yMin = Math.min(0f, data.getYMin());
        float yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float yScale = (chartBottom - chartTop) / (yMax - yMin);
        float baseY = chartBottom + yMin * yScale;
        float halfBar = data.getBarWidth() / 2f * scale;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTypeface(set.getValueTypeface());
            List<BarEntry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry entry = entries.get(i);
                float centerX = left + (entry.getX() - viewportLeft) * scale;
                if (centerX + halfBar < left || centerX - halfBar > right) {
                    continue;
                }
                float valueY = baseY - entry.getY() * phaseY * yScale;
                bar.set(centerX - halfBar, Math.min(valueY, baseY), centerX + halfBar, Math.max(valueY, baseY));
                canvas.drawRect(bar, barPaint);

                // At most one decimal here, where the library's default formatter takes its
                // decimals from the data's range.
                String value = valueFormat.format(entry.getY());
                float textY = entry.getY() >= 0f
                        ? bar.top - spacing - metrics.descent
                        : bar.bottom + spacing - metrics.ascent;
                canvas.drawText(value, centerX, textY, textPaint);

                if (formatter != null) {
                    canvas.drawText(formatter.getFormattedValue(entry.getX()), centerX,
                            bottom - metrics.descent, textPaint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging scrolls only when the data is wider than the visible range.
        if (data == null || xAxis.mAxisRange <= visibleRange()) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0f) {
                    viewportLeft -= (event.getX() - lastTouchX) * visibleRange() / width;
                    clampViewport();
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
