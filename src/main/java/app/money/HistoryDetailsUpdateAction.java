/*
 * Suspend action that fills the order history details screen from an OrderModel. A null model
 * leaves the view as it is. Otherwise it shows the content, replaces the address list, chooses a
 * payment icon from the payment method's ordinal, and sets the time, distance and cost texts.
 * Optional cost fields that are null are hidden together with their labels, and the subsidy icon
 * is shown or hidden from isSubsidised.
 */
package app.money;

import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

import app.driver2.AddressListAdapter;

import app.order.OrderModel;

import app.session.ArrayHelper;

import layouts.HistoryOrderDetailsBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import ru.aldera.hivetaxidriverapp.ribs.historyorderdetails.HistoryOrderDetailsView;

public final class HistoryDetailsUpdateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object details;
    public final HistoryOrderDetailsView view;

    public HistoryDetailsUpdateAction(HistoryOrderDetailsView historyOrderDetailsView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = historyOrderDetailsView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HistoryDetailsUpdateAction action = new HistoryDetailsUpdateAction(this.view, continuation);
        action.details = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HistoryDetailsUpdateAction action = (HistoryDetailsUpdateAction) create((OrderModel) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int paymentIcon;
        int subsidyVisibility;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        OrderModel orderModel = (OrderModel) this.details;
        // A null model skips every step below. The screen keeps whatever it showed before.
        if (orderModel != null) {
            HistoryOrderDetailsView historyOrderDetailsView = this.view;
            // The content is shown first, and the fields below are then filled on the visible
            // layout.
            historyOrderDetailsView.showContent();
            AddressListAdapter adapter = historyOrderDetailsView.adapter;
            adapter.getClass();
            ArrayList addressesList = orderModel.addressesList;
            // The adapter's own list is cleared and refilled in place, so the adapter keeps the
            // same list object. notifyDataSetChanged then redraws every row.
            ArrayList items = adapter.getAddresses();
            items.clear();
            items.addAll(addressesList);
            adapter.notifyDataSetChanged();
            // Ordinal 0 maps to the cash icon, 1 to the card icon and 2 to the partner icon. Any
            // other ordinal throws NoWhenBranchMatchedException before any text is set.
            int paymentOrdinal = ArrayHelper.ordinal(orderModel.paymentMethod);
            if (paymentOrdinal == 0) {
                paymentIcon = R.drawable.ic_pay_by_cash;
            } else if (paymentOrdinal == 1) {
                paymentIcon = R.drawable.ic_pay_by_card;
            } else if (paymentOrdinal == 2) {
                paymentIcon = R.drawable.ic_pay_by_partner;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            HistoryOrderDetailsBinding historyOrderDetailsBinding = (HistoryOrderDetailsBinding) historyOrderDetailsView.binding;
            historyOrderDetailsBinding.timeText.setText(orderModel.time);
            String string = historyOrderDetailsView.getContext().getString(R.string.distance_string);
            String str = orderModel.routeDistance;
            // The distance comes first, then the localized unit string. A routeDistance of "12.5"
            // gives "12.5" followed by a space and the unit.
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{str, string}, 2));
            historyOrderDetailsBinding.distanceText.setText(format);
            historyOrderDetailsBinding.clientCostText.setText(orderModel.clientCost);
            TextView textView = historyOrderDetailsBinding.driverCostText;
            String str2 = orderModel.driverCost;
            // 8 is View.GONE. A null driverCost hides this text view, and no label is hidden with
            // it.
            if (str2 != null) {
                textView.setText(str2);
            } else {
                textView.setVisibility(8);
            }
            TextView textView2 = historyOrderDetailsBinding.bonusCostText;
            String costByBonuses = orderModel.costByBonuses;
            // When costByBonuses is null, both the value and its label are hidden, so the row does
            // not show a bare label.
            if (costByBonuses != null) {
                textView2.setText(costByBonuses);
            } else {
                textView2.setVisibility(8);
                historyOrderDetailsBinding.bonusCostLabel.setVisibility(8);
            }
            MaterialTextView materialTextView = historyOrderDetailsBinding.costModifierText;
            String costModifier = orderModel.costModifier;
            // Same rule as the bonus row: a null costModifier hides both the text and its label.
            if (costModifier != null) {
                materialTextView.setText(costModifier);
            } else {
                materialTextView.setVisibility(8);
                historyOrderDetailsBinding.costModifierLabel.setVisibility(8);
            }
            // paymentIcon is always set at this point, because every other ordinal has already
            // thrown above.
            historyOrderDetailsBinding.paymentMethodIcon.setImageResource(paymentIcon);
            boolean subsidised = orderModel.isSubsidised;
            // 0 is View.VISIBLE and 8 is View.GONE. A subsidised order shows the icon, and any
            // other order removes it from the layout.
            if (subsidised) {
                subsidyVisibility = 0;
            } else {
                subsidyVisibility = 8;
            }
            historyOrderDetailsBinding.subsidyIcon.setVisibility(subsidyVisibility);
        }
        return kotlin.Unit.INSTANCE;
    }
}
