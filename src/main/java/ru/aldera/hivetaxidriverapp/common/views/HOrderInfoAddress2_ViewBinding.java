/*
 * Assigns the three address row views, found by id in source, to the target's package-private
 * fields. ButterKnife locates this class by its _ViewBinding suffix, and findRequiredViewAsType
 * fails, naming the field, when a view is missing or of another type.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class HOrderInfoAddress2_ViewBinding implements Unbinder {
    public HOrderInfoAddress2 target;

    @UiThread
    public HOrderInfoAddress2_ViewBinding(HOrderInfoAddress2 target, View source) {
        this.target = target;

        target.orderInfoAddressIcon = Utils.findRequiredViewAsType(source, R.id.order_info_address_icon, "field 'orderInfoAddressIcon'", ImageView.class);
        target.ioAddressTitle = Utils.findRequiredViewAsType(source, R.id.io_address_title, "field 'ioAddressTitle'", TextView.class);
        target.ioAddressSubtitle = Utils.findRequiredViewAsType(source, R.id.io_address_subtitle, "field 'ioAddressSubtitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        HOrderInfoAddress2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind reaches the check above and throws.
        this.target = null;

        target.orderInfoAddressIcon = null;
        target.ioAddressTitle = null;
        target.ioAddressSubtitle = null;
    }
}
