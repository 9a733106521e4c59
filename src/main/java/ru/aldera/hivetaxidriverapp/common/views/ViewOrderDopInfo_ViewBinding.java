/*
 * ButterKnife binder for ViewOrderDopInfo: the constructor looks up six ids in the source view and
 * assigns the matching fields of the target, and unbind nulls those fields and releases the
 * target.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ViewOrderDopInfo_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public ViewOrderDopInfo target;

    @UiThread
    public ViewOrderDopInfo_ViewBinding(ViewOrderDopInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.ioAddrComment = Utils.findRequiredViewAsType(source, R.id.io_addr_comment, "field 'ioAddrComment'", TextView.class);
        target.ioCommentText = Utils.findRequiredViewAsType(source, R.id.io_comment_text, "field 'ioCommentText'", TextView.class);
        target.contIoAddrComment = Utils.findRequiredViewAsType(source, R.id.cont_io_addr_comment, "field 'contIoAddrComment'", LinearLayout.class);
        target.ioComment = Utils.findRequiredViewAsType(source, R.id.io_comment, "field 'ioComment'", LinearLayout.class);
        target.ioOptions = Utils.findRequiredViewAsType(source, R.id.io_options, "field 'ioOptions'", LinearLayout.class);
        target.ioDopText = Utils.findRequiredViewAsType(source, R.id.io_dop_text, "field 'ioDopText'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewOrderDopInfo target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ioAddrComment = null;
        target.ioCommentText = null;
        target.contIoAddrComment = null;
        target.ioComment = null;
        target.ioOptions = null;
        target.ioDopText = null;
    }
}
