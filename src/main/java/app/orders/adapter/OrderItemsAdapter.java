/*
 * Turns each OrderItem2 in items into an item_order card. onBindViewHolder fills texts, icons and
 * visibilities, hides each optional field whose value is null, and sends the order id to listener
 * when the card is tapped. The adapter never changes items itself: whoever owns the list changes
 * it and then calls the notify methods. recyclerView is held only between onAttachedToRecyclerView
 * and onDetachedFromRecyclerView.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

import app.map2.OrderItem2;
import app.session.ArrayHelper;
import kotlin.jvm.functions.Function1;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * The order cards of one page of the orders list (active, pending or queued); items is the
 * presenter's own list for that page, so the handlers only notify the changes. A tap on a card
 * passes the order id to the listener.
 */
public final class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the order id on a card tap; its return value is ignored.
     */
    public final Function1<Long, ?> listener;
    /**
     * Must not change without a matching notify call, or getItemCount and the bound positions fall
     * out of step.
     */
    public LinkedList<OrderItem2> items = new LinkedList<>();
    /**
     * Null whenever the adapter is not attached, so any user of it must check for null.
     */
    public RecyclerView recyclerView;

    public OrderItemsAdapter(Function1<Long, ?> listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself; the parent is still
        // passed so the card's layout params are made for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever makes OrderItemViewHolder.
        OrderItemViewHolder holder = (OrderItemViewHolder) viewHolder;
        OrderItem2 item = items.get(position);
        // Both strings are looked up on every bind. A null pickup distance shows the not-available
        // text followed by the unit, while "2.5" shows "2.5" followed by the unit.
        String notAvailable = holder.itemView.getContext().getString(R.string.not_available);
        String km = holder.itemView.getContext().getString(R.string.distance_string);
        setOptional(holder.time, item.getTime());
        holder.distanceToPickup.setText((item.getDistanceToPickup() != null ? item.getDistanceToPickup() : notAvailable) + " " + km);
        holder.routeDistance.setText((item.getRouteDistance() != null ? item.getRouteDistance() : notAvailable) + " " + km);
        // Payment method 0 hides the icon; 1 cash, 2 card, 3 partner.
        if (item.getPaymentMethod() == 0) {
            holder.payType.setVisibility(View.GONE);
        } else {
            // kindOf subtracts 1, so 1 gives 0 (cash icon), 2 gives 1 (card icon) and any higher
            // value the partner icon. The 0 check above must stay first, because kindOf throws on
            // 0.
            int kind = ArrayHelper.kindOf(item.getPaymentMethod());
            holder.payType.setImageResource(kind == 0 ? R.drawable.ic_pay_by_cash : kind == 1 ? R.drawable.ic_pay_by_card : R.drawable.ic_pay_by_partner);
            holder.payType.setVisibility(View.VISIBLE);
        }
        // A null start address falls back to the default address-point text instead of hiding the
        // row.
        holder.startAddress.setText(item.getStartAddressName() != null ? item.getStartAddressName()
                : holder.itemView.getContext().getString(R.string.WS_o_a_adress_point_default));
        holder.startAddressIcon.setImageResource(item.isStartAddressPickupPoint() ? R.drawable.ic_pickup_point : R.drawable.ic_address_point);
        // A single-address order shows no end address.
        if (item.getEndAddressName() == null) {
            holder.endAddress.setVisibility(View.GONE);
            holder.endAddressIcon.setVisibility(View.GONE);
        } else {
            holder.endAddress.setText(item.getEndAddressName());
            holder.endAddress.setVisibility(View.VISIBLE);
            holder.endAddressIcon.setVisibility(View.VISIBLE);
        }
        holder.subsidies.setVisibility(item.isSubsidised() ? View.VISIBLE : View.GONE);
        // The modifier shows only when the item asks for it; otherwise null is passed and the view
        // hides, even when a value exists.
        setOptional(holder.costModifier, item.isShowCostModifierValue() ? item.getCostModifier() : null);
        setOptional(holder.driverCost, item.getDriverCost());
        // Some item_order layouts lack this container, so it may be null; when it exists, it is
        // shown only if there is a driver cost.
        if (holder.driverCostContainer != null) {
            holder.driverCostContainer.setVisibility(item.getDriverCost() != null ? View.VISIBLE : View.GONE);
        }
        setOptional(holder.tariffName, item.getTariffName());
        setOptional(holder.clientCost, item.getClientCost());
        holder.bonusesIcon.setVisibility(item.isBonusesApplied() ? View.VISIBLE : View.GONE);
        // The id is copied into a local so the lambda captures the value, not the item; binding
        // the holder again replaces the listener.
        long orderId = item.getOrderId();
        holder.card.setOnClickListener(v -> listener.invoke(orderId));
    }

    /** A null text hides its view. */
    private static void setOptional(TextView view, String text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            // Visibility is set back to VISIBLE because a recycled view may still be hidden from
            // an earlier order.
            view.setVisibility(View.VISIBLE);
        }
    }
}
