/*
 * Builds one address row for an order screen. bindView picks one of three layouts from primary,
 * the detail flag and the address's sortIndex, and inflates it without attaching it, so the caller
 * must add rootView itself. It then binds the views through ButterKnife and fills title, subtitle
 * and icon, plus options and comments in detail view, from the AddressItem. The two constructors
 * differ only in the primary flag.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import app.driver.orders.AddressItem;
import app.ui.ActionClickListener;
import uiutil.IconMap;
import app.ui.util.UiUtils;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffOption;

public final class HOrderInfoAddress2 {
    public View rootView;

    @BindView(R.id.order_info_address_icon)
    ImageView orderInfoAddressIcon;
    @BindView(R.id.io_address_title)
    TextView ioAddressTitle;
    @BindView(R.id.io_address_subtitle)
    TextView ioAddressSubtitle;
    /**
     * Read by bindView to choose the layout, so both constructors assign it before that call.
     */
    public final boolean primary;

    public HOrderInfoAddress2(LinearLayout layout, AddressItem adr, List<WS_TariffOption> options, boolean isDetailView) {
        this.primary = true;
        bindView(layout, adr, options, isDetailView);
    }

    public HOrderInfoAddress2(LinearLayout layout, AddressItem adr, List<WS_TariffOption> options, boolean isDetailView, int action) {
        this.primary = false;
        bindView(layout, adr, options, isDetailView);
    }

    public final void bindView(LinearLayout layout, final AddressItem adr, List<WS_TariffOption> options, boolean isDetailView) {
        int layoutId;
        final boolean shouldUpdateClient = (adr == null || adr.sortIndex != 3);
        // True for primary rows in detail view when the address is absent or its sortIndex is not
        // 3, or for primary rows outside detail view whose sortIndex is 3.
        boolean showWorkAnother = (isDetailView && primary && shouldUpdateClient)
                || (!isDetailView && primary && adr != null && adr.sortIndex == 3);
        if (showWorkAnother) {
            // Работа с другим заказом
            layoutId = R.layout.io_address_order_work_first;
        } else if (primary) {
            //Работа с заказом
            layoutId = R.layout.io_address_order_work_other;
        } else {
            layoutId = R.layout.item_address;
        }
        LayoutInflater lInflater = LayoutInflater.from(layout.getContext());
        rootView = lInflater.inflate(layoutId, layout, false);
        // Binding must follow inflation, because it looks the views up in rootView.
        ButterKnife.bind(this, rootView);
        if (adr != null) {
            // info wins over text; null or empty falls back to the placeholder string, so info
            // null and text "" show address_not_cauldron.
            String title = adr.info == null ? adr.text : adr.info;
            if (title == null || "".equals(title)) {
                title = rootView.getContext().getResources().getString(R.string.address_not_cauldron);
            }
            ioAddressTitle.setText(title.trim());
            if (adr.point != null && adr.point.typeName != null && isDetailView) {
                ioAddressSubtitle.setVisibility(View.VISIBLE);
                ioAddressSubtitle.setText(adr.point == null ? null : adr.point.typeName);
            } else ioAddressSubtitle.setVisibility(View.GONE);

            // Null when the chosen layout has no such view; the options and comments are then
            // skipped.
            ViewOrderDopInfo viewOrderDopInfo = (ViewOrderDopInfo) rootView.findViewById(R.id.fr_dop_info);
            if (viewOrderDopInfo != null && isDetailView) {
                if (options != null && options.size() != 0) {
                    viewOrderDopInfo.ioOptions.setVisibility(View.VISIBLE);
                    StringBuilder str = new StringBuilder();
                    for (WS_TariffOption option : options) {
                        str.append(option.title).append("\n");
                    }
                    // Drops the trailing newline: titles A and B build "A\nB\n" and end as "A\nB";
                    // the list is non-empty here, so there is at least one character to cut.
                    str = new StringBuilder(str.substring(0, str.length() - 1));   /*убираем последний разделитель*/
                    viewOrderDopInfo.ioDopText.setText(str.toString().trim());
                }
                String addrComment = adr.getInfoDescription();
                if (addrComment != null && !addrComment.isEmpty()) {
                    viewOrderDopInfo.contIoAddrComment.setVisibility(View.VISIBLE);
                    viewOrderDopInfo.ioAddrComment.setText(addrComment.trim());
                } else viewOrderDopInfo.contIoAddrComment.setVisibility(View.GONE);

                String dispatcherComment = adr.displayName;
                if (dispatcherComment != null && !dispatcherComment.isEmpty()) {
                    viewOrderDopInfo.ioComment.setVisibility(View.VISIBLE);
                    viewOrderDopInfo.ioCommentText.setText(dispatcherComment);
                } else viewOrderDopInfo.ioComment.setVisibility(View.GONE);
            }
            // Type 0 is used when the point or its icon is missing, and the lookup passes the
            // settlement drawable as its default.
            int iconType = 0;
            if (adr.point != null && adr.point.getResourceIconAddress() != null) {
                iconType = adr.point.getResourceIconAddress();
            }
            int iconAddress = IconMap.map.get(iconType, R.drawable.quick_ic_21_settlement);
            orderInfoAddressIcon.setImageResource(iconAddress);
            ColorStateList colorStateList = ContextCompat.getColorStateList(orderInfoAddressIcon.getContext(), R.color.button_primary);
            orderInfoAddressIcon.setImageTintList(colorStateList);

            if (showWorkAnother) {
                // Only showWorkAnother rows are clickable; the listener gets this row and the
                // address.
                rootView.setOnClickListener(new ActionClickListener(2, this, adr));
            }
        } else
            ioAddressTitle.setText(R.string.address_not_cauldron);
        // Runs whether or not an address is present; with no address only the placeholder title
        // was set, and the icon and subtitle keep their layout defaults.
        UiUtils.applyFontScale(ioAddressTitle, ioAddressSubtitle);
    }
}
