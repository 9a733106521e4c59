/*
 * Binds an OrderDetailsView to its layout with ButterKnife. It fills the toolbar, address list,
 * comment block and divider fields from the source view and clears them again in unbind.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OrderDetailsView_ViewBinding implements Unbinder {

    public OrderDetailsView target;

    @UiThread
    public OrderDetailsView_ViewBinding(OrderDetailsView target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view has another type; the quoted field
        // name is used only in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_order_details_toolbar, "field 'toolbar'", Toolbar.class);
        target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
        target.orderLayoutInfoComment = Utils.findRequiredViewAsType(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'", LinearLayout.class);
        // The divider is fetched as a plain View, so no type check is done for it.
        target.divider = Utils.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
    }

    @Override
    public final void unbind() {
        OrderDetailsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.orderInfoAddressList = null;
        target.orderLayoutInfoComment = null;
        target.divider = null;
    }
}
