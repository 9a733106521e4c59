/*
 * Text view whose content is fixed to the ruble sign: both constructors set it, and the setText
 * override discards any text passed in.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class V3CostView extends AppCompatTextView {
    public V3CostView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setText("₽");
    }

    public V3CostView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("₽");
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Text from the layout is replaced too, because TextView's constructor sets its text
        // through this same overload.
        super.setText("₽", BufferType.SPANNABLE);
    }
}
