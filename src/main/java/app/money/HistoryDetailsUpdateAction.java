package app.money;

import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

import app.driver2.AddressListAdapter;

import app.order.OrderModel;

import app.session.ArrayHelper;

import app.ui.binding.HistoryOrderDetailsBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import ru.aldera.hivetaxidriverapp.ribs.historyorderdetails.HistoryOrderDetailsView;

/**
 * Suspend block that fills the order history details screen from one order.
 */
public final class HistoryDetailsUpdateAction extends s0.i implements z0.e {
    public Object details;
    public final HistoryOrderDetailsView view;

    public HistoryDetailsUpdateAction(HistoryOrderDetailsView historyOrderDetailsView, q0.e continuation) {
        super(2, continuation);
        this.view = historyOrderDetailsView;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        HistoryDetailsUpdateAction action = new HistoryDetailsUpdateAction(this.view, continuation);
        action.details = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HistoryDetailsUpdateAction action = (HistoryDetailsUpdateAction) create((OrderModel) obj, (q0.e) obj2);
        m0.q_2 unit = m0.q_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int paymentIcon;
        int subsidyVisibility;
        r0.a_2 coroutineSuspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(obj);
        OrderModel orderModel = (OrderModel) this.details;
        // A null order leaves the screen untouched, with no content and no error.
        if (orderModel != null) {
            HistoryOrderDetailsView historyOrderDetailsView = this.view;
            historyOrderDetailsView.showContent();
            AddressListAdapter adapter = historyOrderDetailsView.adapter;
            adapter.getClass();
            ArrayList addressesList = orderModel.addressesList;
            ArrayList items = adapter.items;
            // Replaced in place so the adapter keeps the same list instance; notifyDataSetChanged
            // is needed because no diff is computed.
            items.clear();
            items.addAll(addressesList);
            adapter.notifyDataSetChanged();
            int paymentOrdinal = ArrayHelper.ordinal(orderModel.paymentMethod);
            if (paymentOrdinal == 0) {
                paymentIcon = R.drawable.ic_pay_by_cash;
            } else if (paymentOrdinal == 1) {
                paymentIcon = R.drawable.ic_pay_by_card;
            } else if (paymentOrdinal == 2) {
                paymentIcon = R.drawable.ic_pay_by_partner;
            } else {
                // Any payment method other than the three known ordinals fails the whole update
                // instead of showing no icon.
                throw new NoWhenBranchMatchedException();
            }
            HistoryOrderDetailsBinding historyOrderDetailsBinding = (HistoryOrderDetailsBinding) historyOrderDetailsView.binding;
            historyOrderDetailsBinding.timeText.setText(orderModel.time);
            String string = historyOrderDetailsView.getContext().getString(R.string.distance_string);
            String str = orderModel.routeDistance;
            // Number first, then the unit text, for example "12.5" and "km" give "12.5 km".
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{str, string}, 2));
            historyOrderDetailsBinding.distanceText.setText(format);
            historyOrderDetailsBinding.clientCostText.setText(orderModel.clientCost);
            TextView textView = historyOrderDetailsBinding.driverCostText;
            String str2 = orderModel.driverCost;
            if (str2 != null) {
                textView.setText(str2);
            } else {
                // 8 is View.GONE; the view is hidden only when the value is null, and it is never
                // shown again on a later update.
                textView.setVisibility(8);
            }
            TextView textView2 = historyOrderDetailsBinding.bonusCostText;
            String costByBonuses = orderModel.costByBonuses;
            if (costByBonuses != null) {
                textView2.setText(costByBonuses);
            } else {
                // The label is hidden together with the value so no empty caption remains.
                textView2.setVisibility(8);
                historyOrderDetailsBinding.bonusCostLabel.setVisibility(8);
            }
            MaterialTextView materialTextView = historyOrderDetailsBinding.costModifierText;
            String costModifier = orderModel.costModifier;
            if (costModifier != null) {
                materialTextView.setText(costModifier);
            } else {
                materialTextView.setVisibility(8);
                historyOrderDetailsBinding.costModifierLabel.setVisibility(8);
            }
            historyOrderDetailsBinding.paymentMethodIcon.setImageResource(paymentIcon);
            boolean subsidised = orderModel.isSubsidised;
            if (subsidised) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                subsidyVisibility = 0;
            } else {
                subsidyVisibility = 8;
            }
            historyOrderDetailsBinding.subsidyIcon.setVisibility(subsidyVisibility);
        }
        return m0.q_2.a;
    }
}
