/*
 * Frame layout that, once its XML children are inflated, inflates the o_i_cont_dop_info layout a
 * single time. It binds that layout's comment, option and text views into the fields below, scales
 * fonts on the three text views, and inserts the layout as the first child.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.util.UiUtils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ViewOrderDopInfo extends FrameLayout {
    @BindView(R.id.io_addr_comment)   TextView ioAddrComment;
    @BindView(R.id.io_comment_text)   TextView ioCommentText;
    @BindView(R.id.cont_io_addr_comment)   LinearLayout contIoAddrComment;
    @BindView(R.id.io_comment)   LinearLayout ioComment;
    @BindView(R.id.io_options)   LinearLayout ioOptions;
    @BindView(R.id.io_dop_text)   TextView ioDopText;
    /**
     * Guards against adding the inner layout twice if onFinishInflate runs again.
     */
    public boolean inflated;

    public ViewOrderDopInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewOrderDopInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!inflated && !isInEditMode()) {
            inflated = true;
            // attachToRoot is false, so this returns the inflated layout itself, which is bound
            // and scaled before it is attached; passing this still supplies its layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.o_i_cont_dop_info, this, false);
            ButterKnife.bind(this, view);
            UiUtils.applyFontScale(ioAddrComment, ioCommentText, ioDopText);
            // Index 0 puts it before the children declared in XML, so they are drawn over it.
            addView(view, 0);
        }
    }
}
