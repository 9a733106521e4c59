/*
 * Holds typed references to the eleven views of the order-details layout under its
 * ConstraintLayout root. inflate creates the layout from R.layout.view_history_order_details and
 * hands it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them are found. The first absent id stops the lookup and its resource name goes into
 * a NullPointerException, so a layout edit that drops or renames a view fails at bind time.
 * Callers then read the public final fields directly.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_history_order_details.xml. */
public final class HistoryOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bonusCostLabel;

  @NonNull
  public final ImageView paymentMethodIcon;

  /**
   * Bound from iv_history_order_details_red_arrow; several field names here differ from their
   * layout ids, so search by id when editing the XML.
   */
  @NonNull
  public final ImageView costModifierLabel;

  @NonNull
  public final ImageView subsidyIcon;

  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final TextView bonusCostText;

  @NonNull
  public final MaterialTextView costModifierText;

  /**
   * Bound from tv_history_order_details_order_accept_cost, while clientCostText comes from
   * tv_history_order_details_order_cost; the two are easy to swap.
   */
  @NonNull
  public final TextView driverCostText;

  @NonNull
  public final TextView clientCostText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  public HistoryOrderDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView bonusCostLabel,
      @NonNull ImageView paymentMethodIcon,
      @NonNull ImageView costModifierLabel,
      @NonNull ImageView subsidyIcon,
      @NonNull RecyclerView routeList,
      @NonNull TextView bonusCostText,
      @NonNull MaterialTextView costModifierText,
      @NonNull TextView driverCostText,
      @NonNull TextView clientCostText,
      @NonNull TextView distanceText,
      @NonNull TextView timeText) {
    this.root = root;
    this.bonusCostLabel = bonusCostLabel;
    this.paymentMethodIcon = paymentMethodIcon;
    this.costModifierLabel = costModifierLabel;
    this.subsidyIcon = subsidyIcon;
    this.routeList = routeList;
    this.bonusCostText = bonusCostText;
    this.costModifierText = costModifierText;
    this.driverCostText = driverCostText;
    this.clientCostText = clientCostText;
    this.distanceText = distanceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and addView does
    // the attaching; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_history_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOrderDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id still names
    // the view that was missing.
    missingId: {
      id = R.id.iv_history_order_details_bonuses;
      ImageView bonusCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusCostLabel == null) {
        break missingId;
      }

      id = R.id.iv_history_order_details_pay_kind;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.iv_history_order_details_red_arrow;
      ImageView costModifierLabel = ViewBindings.findChildViewById(rootView, id);
      if (costModifierLabel == null) {
        break missingId;
      }

      id = R.id.iv_history_order_details_subsidies;
      ImageView subsidyIcon = ViewBindings.findChildViewById(rootView, id);
      if (subsidyIcon == null) {
        break missingId;
      }

      id = R.id.rv_history_order_details_route_list;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_cost_by_bonuses;
      TextView bonusCostText = ViewBindings.findChildViewById(rootView, id);
      if (bonusCostText == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_cost_modifier;
      // Looked up as MaterialTextView, so a plain TextView at this id in the layout would throw
      // ClassCastException on assignment.
      MaterialTextView costModifierText = ViewBindings.findChildViewById(rootView, id);
      if (costModifierText == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_order_accept_cost;
      TextView driverCostText = ViewBindings.findChildViewById(rootView, id);
      if (driverCostText == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_order_cost;
      TextView clientCostText = ViewBindings.findChildViewById(rootView, id);
      if (clientCostText == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_route_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_history_order_details_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind must receive the layout's own root and not a
      // wrapper or child.
      return new HistoryOrderDetailsBinding((ConstraintLayout) rootView, bonusCostLabel, paymentMethodIcon, costModifierLabel, subsidyIcon, routeList, bonusCostText, costModifierText, driverCostText, clientCostText, distanceText, timeText);
    }
    // getResourceName gives the full package:id/entry name, which makes the message point at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
