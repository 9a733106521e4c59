/*
 * Character span that paints its text in a stored color.
 */
package ru.tinkoff.acquiring.sdk.views;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ColorSpan extends CharacterStyle implements UpdateAppearance {
    public static final SpanFactory DEFAULT_SPAN = new SpanFactory(1);
    public int color;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // color is public and mutable, so a changed value takes effect on the next draw through
        // this call.
        textPaint.setColor(this.color);
    }
}
