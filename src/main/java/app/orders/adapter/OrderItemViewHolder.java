/*
 * Keeps direct references to the views of one order card in a RecyclerView list. The constructor
 * looks each view up once, so binding code can set texts and icons without searching the tree
 * again. The view passed in must be the card itself. Each required child is found by resource ID.
 * If any required child is missing, construction stops with a NullPointerException that names the
 * missing ID, and no partly filled holder is ever returned.
 */
package app.orders.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The root view itself, the same object handed to super.
     */
    public final CardView card;
    public final MaterialTextView time;
    public final MaterialTextView distanceToPickup;
    public final MaterialTextView routeDistance;
    public final AppCompatImageView payType;
    public final AppCompatImageView startAddressIcon;
    public final MaterialTextView startAddress;
    public final AppCompatImageView endAddressIcon;
    public final MaterialTextView endAddress;
    /**
     * Typed as a plain View, so any kind of view with that ID is accepted.
     */
    public final View subsidies;
    public final AppCompatImageView arrowIcon;
    public final MaterialTextView costModifier;
    /**
     * This is the one stored field that is not null-checked. It is null when the inflated layout
     * has no view with that ID, so binding code must check it before use.
     */
    public final LinearLayoutCompat driverCostContainer;
    public final MaterialTextView driverCost;
    public final MaterialTextView tariffName;
    public final MaterialTextView clientCost;
    public final AppCompatImageView bonusesIcon;

    /**
     * The root must be a CardView, or the cast below throws ClassCastException before any lookup
     * runs.
     */
    public OrderItemViewHolder(View view) {
        super(view);
        CardView cardView = (CardView)view;
        // n2 always holds the ID of the latest lookup. When a check fails, the throw at the end
        // reads n2 and so names exactly the view that was missing.
        int n2 = R.id.iv_item_order_arrow;
        // findChildViewById searches the children of view, and null means no view in this layout
        // has that ID.
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
        // Lookups run in alphabetical order of ID name, so the first missing view in that order
        // decides the error message.
        if (appCompatImageView != null) {
            n2 = R.id.iv_item_order_bonuses;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
            if (appCompatImageView2 != null) {
                n2 = R.id.iv_item_order_distance_to_pickup;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
                if (appCompatImageView3 != null) {
                    n2 = R.id.iv_item_order_end_address;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
                    if (appCompatImageView4 != null) {
                        n2 = R.id.iv_item_order_pay_type;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
                        if (appCompatImageView5 != null) {
                            n2 = R.id.iv_item_order_route_distance;
                            AppCompatImageView appCompatImageView6 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
                            if (appCompatImageView6 != null) {
                                n2 = R.id.iv_item_order_start_address;
                                AppCompatImageView appCompatImageView7 = (AppCompatImageView)ViewBindings.findChildViewById(view, n2);
                                if (appCompatImageView7 != null) {
                                    n2 = R.id.iv_item_order_subsidies;
                                    View view2 = ViewBindings.findChildViewById(view, n2);
                                    if (view2 != null) {
                                        // These three lookups have no null check, so their absence
                                        // never triggers the exception; n2 is simply overwritten
                                        // before the next checked lookup.
                                        n2 = R.id.linearLayout;
                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)ViewBindings.findChildViewById(view, n2);
                                        n2 = R.id.ll_driver_cost_container;
                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat)ViewBindings.findChildViewById(view, n2);
                                        n2 = R.id.ll_item_order_cost_content;
                                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat)ViewBindings.findChildViewById(view, n2);
                                        n2 = R.id.ll_item_order_time_content;
                                        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat)ViewBindings.findChildViewById(view, n2);
                                        // Because n2 was reassigned just above, a missing
                                        // time-content layout is reported under its own ID, not
                                        // under an earlier unchecked one.
                                        if (linearLayoutCompat4 != null) {
                                            n2 = R.id.tv_item_order_client_cost;
                                            MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                            if (materialTextView != null) {
                                                n2 = R.id.tv_item_order_cost_modifier;
                                                MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                if (materialTextView2 != null) {
                                                    n2 = R.id.tv_item_order_distance_to_pickup;
                                                    MaterialTextView materialTextView3 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                    if (materialTextView3 != null) {
                                                        n2 = R.id.tv_item_order_driver_cost;
                                                        MaterialTextView materialTextView4 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                        if (materialTextView4 != null) {
                                                            n2 = R.id.tv_item_order_end_address;
                                                            MaterialTextView materialTextView5 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                            if (materialTextView5 != null) {
                                                                n2 = R.id.tv_item_order_route_distance;
                                                                MaterialTextView materialTextView6 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                                if (materialTextView6 != null) {
                                                                    n2 = R.id.tv_item_order_start_address;
                                                                    MaterialTextView materialTextView7 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                                    if (materialTextView7 != null) {
                                                                        n2 = R.id.tv_item_order_tariff_name;
                                                                        MaterialTextView materialTextView8 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                                        if (materialTextView8 != null) {
                                                                            n2 = R.id.tv_item_order_time;
                                                                            MaterialTextView materialTextView9 = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
                                                                            if (materialTextView9 != null) {
                                                                                // Fields are assigned only after every required
                                                                                // lookup succeeds, and the return skips the throw
                                                                                // below.
                                                                                this.card = cardView;
                                                                                // Local names follow lookup order, not meaning. For
                                                                                // example, materialTextView9 is the time view and
                                                                                // materialTextView3 is the pickup distance.
                                                                                this.time = materialTextView9;
                                                                                this.distanceToPickup = materialTextView3;
                                                                                this.routeDistance = materialTextView6;
                                                                                this.payType = appCompatImageView5;
                                                                                this.startAddressIcon = appCompatImageView7;
                                                                                this.startAddress = materialTextView7;
                                                                                this.endAddressIcon = appCompatImageView4;
                                                                                this.endAddress = materialTextView5;
                                                                                this.subsidies = view2;
                                                                                this.arrowIcon = appCompatImageView;
                                                                                this.costModifier = materialTextView2;
                                                                                this.driverCostContainer = linearLayoutCompat2;
                                                                                this.driverCost = materialTextView4;
                                                                                this.tariffName = materialTextView8;
                                                                                this.clientCost = materialTextView;
                                                                                this.bonusesIcon = appCompatImageView2;
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a checked lookup returned null. For example, if tv_item_order_time is
        // absent, n2 still holds that ID and the message ends with the resource name in
        // "package:id/tv_item_order_time" form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
    }
}
