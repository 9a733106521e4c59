/*
 * A single-step coroutine body that renders one OrderInfoModel into the OrderInfoView's bound
 * widgets. create copies the incoming model into data, and invoke runs invokeSuspend at once on
 * that copy. The body never suspends. Each optional model field toggles its widget between visible
 * (0) and gone (8). The order state picks which bottom buttons appear and their labels. A null
 * model leaves the view untouched.
 */
package ride.orders;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import app.address.AddressPointAdapter;
import app.model.OrderInfoModel;
import app.session.ArrayHelper;
import app.ui.binding.OrderInfoBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoView;

public final class OrderInfoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the model handed to create; invokeSuspend reads it from here rather than from its own
     * argument.
     */
    public Object data;
    public final OrderInfoView view;

    public OrderInfoCollector(OrderInfoView orderInfoView, Continuation continuation) {
        super(2, continuation);
        this.view = orderInfoView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderInfoCollector orderInfoCollector = new OrderInfoCollector(this.view, continuation);
        orderInfoCollector.data = obj;
        return orderInfoCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the argument to OrderInfoModel, so any other non-null type throws
        // ClassCastException. The body then runs synchronously and Unit is always returned.
        OrderInfoCollector orderInfoCollector = (OrderInfoCollector) this.create((OrderInfoModel) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        orderInfoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; with the Unit that invoke passes,
        // nothing is thrown.
        ResultKt.throwOnFailure(obj);
        OrderInfoModel orderInfoModel = (OrderInfoModel) this.data;
        Unit unit = Unit.INSTANCE;
        // A null model skips all updates and just returns Unit.
        if (orderInfoModel != null) {
            int changeOrderOffer = OrderInfoView.DEFAULT_STATE;
            // Both texts below show "-- " plus the distance_string resource when their model value
            // is null, and otherwise show the value, a space, then that resource.
            OrderInfoView orderInfoView = this.view;
            ((OrderInfoBinding) orderInfoView.binding).distanceText.setText(orderInfoModel.distanceText == null ? String.format("-- %s", Arrays.copyOf(new Object[]{orderInfoView.getContext().getString(R.string.distance_string)}, 1)) : String.format("%s %s", Arrays.copyOf(new Object[]{orderInfoModel.distanceText, orderInfoView.getContext().getString(R.string.distance_string)}, 2)));
            ((OrderInfoBinding) orderInfoView.binding).destinationText.setText(orderInfoModel.destinationText == null ? String.format("-- %s", Arrays.copyOf(new Object[]{orderInfoView.getContext().getString(R.string.distance_string)}, 1)) : String.format("%s %s", Arrays.copyOf(new Object[]{orderInfoModel.destinationText, orderInfoView.getContext().getString(R.string.distance_string)}, 2)));
            Unit noteShown = null;
            int payType = orderInfoModel.payType;
            Unit payTypeShown;
            // A payType of 0 leaves payTypeShown null, so the icon is hidden further down.
            if (payType != 0) {
                ImageView imageView = ((OrderInfoBinding) orderInfoView.binding).payTypeIcon;
                int kind = ArrayHelper.kindOf(payType);
                int icon;
                // kindOf 0 gives the cash icon, 1 the card icon and 2 the partner icon. Any other
                // kind throws and aborts the rest of the rendering.
                if (kind != 0) {
                    if (kind != 1) {
                        if (kind != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        icon = R.drawable.ic_pay_by_partner;
                    } else {
                        icon = R.drawable.ic_pay_by_card;
                    }
                } else {
                    icon = R.drawable.ic_pay_by_cash;
                }
                imageView.setImageResource(icon);
                imageView.setVisibility(0);
                payTypeShown = unit;
            } else {
                payTypeShown = null;
            }
            // Hiding is done here rather than in the else branch, so every path without an icon
            // ends up gone.
            if (payTypeShown == null) {
                ((OrderInfoBinding) orderInfoView.binding).payTypeIcon.setVisibility(8);
            }
            ArrayList points = orderInfoModel.points;
            // The list from getItems is cleared and refilled with the model's points in order.
            // notifyDataSetChanged then announces the change, and only after that is
            // onPointsUpdated called, so it runs once the adapter already has the new points.
            AddressPointAdapter adapter = orderInfoView.adapter;
            ArrayList items = adapter.getItems();
            items.clear();
            items.addAll(points);
            adapter.notifyDataSetChanged();
            orderInfoView.onPointsUpdated();
            ((OrderInfoBinding) orderInfoView.binding).tipIcon.setVisibility(orderInfoModel.tipVisible ? 0 : 8);
            // The note icon and text are shown or hidden together. The noteShown marker records
            // which branch ran.
            if (orderInfoModel.note != null) {
                ((OrderInfoBinding) orderInfoView.binding).noteIcon.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).noteText.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).noteText.setText(orderInfoModel.note);
                noteShown = unit;
            }
            if (noteShown == null) {
                ((OrderInfoBinding) orderInfoView.binding).noteIcon.setVisibility(8);
                ((OrderInfoBinding) orderInfoView.binding).noteText.setVisibility(8);
            }
            // Phone, promo, comment and label each follow the same rule: null hides the widget, a
            // value shows it with that text.
            if (orderInfoModel.phone == null) {
                ((OrderInfoBinding) orderInfoView.binding).phoneText.setVisibility(8);
            } else {
                ((OrderInfoBinding) orderInfoView.binding).phoneText.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).phoneText.setText(orderInfoModel.phone);
            }
            // The bonuses value is inserted into the dialog_auto_offer_by_bonuses format string.
            // Its text view and icon are toggled together.
            if (orderInfoModel.bonuses != null) {
                ((OrderInfoBinding) orderInfoView.binding).offersByBonuses.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).offersByBonuses.setText(((OrderInfoBinding) orderInfoView.binding).offersByBonuses.getContext().getString(R.string.dialog_auto_offer_by_bonuses, orderInfoModel.bonuses));
                ((OrderInfoBinding) orderInfoView.binding).offersByBonusesIcon.setVisibility(0);
            } else {
                ((OrderInfoBinding) orderInfoView.binding).offersByBonuses.setVisibility(8);
                ((OrderInfoBinding) orderInfoView.binding).offersByBonusesIcon.setVisibility(8);
            }
            if (orderInfoModel.promo == null) {
                ((OrderInfoBinding) orderInfoView.binding).promoText.setVisibility(8);
            } else {
                ((OrderInfoBinding) orderInfoView.binding).promoText.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).promoText.setText(orderInfoModel.promo);
            }
            if (orderInfoModel.comment == null) {
                ((OrderInfoBinding) orderInfoView.binding).commentText.setVisibility(8);
            } else {
                ((OrderInfoBinding) orderInfoView.binding).commentText.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).commentText.setText(orderInfoModel.comment);
            }
            if (orderInfoModel.label == null) {
                ((OrderInfoBinding) orderInfoView.binding).labelText.setVisibility(8);
            } else {
                ((OrderInfoBinding) orderInfoView.binding).labelText.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).labelText.setText(orderInfoModel.label);
            }
            // The state is reduced by kindOf. Kind 0 shows only the positive button with the
            // begin-shift label, and 1 shows only the positive button with the accept label. Kind
            // 2 shows only the negative button with the decline label, while 3 shows both with
            // short confirm and decline labels. Any other kind leaves both buttons as they were.
            int state = ArrayHelper.kindOf(orderInfoModel.state);
            if (state == 0) {
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setText(((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.getResources().getString(R.string.order_info_begin_shift));
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setVisibility(8);
            } else if (state == 1) {
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setText(((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.getResources().getString(R.string.dialog_order_info_accept));
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setVisibility(8);
            } else if (state == 2) {
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setText(((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.getResources().getString(R.string.dialog_order_info_decline));
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setVisibility(8);
            } else if (state == 3) {
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.setText(((OrderInfoBinding) orderInfoView.binding).bottomPositiveButton.getResources().getString(R.string.dialog_order_info_confirm_short));
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setVisibility(0);
                ((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.setText(((OrderInfoBinding) orderInfoView.binding).bottomNegativeButton.getResources().getString(R.string.dialog_order_info_decline_short));
            }
        }
        // Unit is returned whether or not the model was null.
        return unit;
    }
}
