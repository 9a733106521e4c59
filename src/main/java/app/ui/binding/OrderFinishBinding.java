/*
 * Binds the view_order_finish layout, whose root is a LinearLayoutCompat, to typed references.
 * inflate builds the tree, bind looks up thirteen children by id, and the constructor stores them
 * in final fields. The lookups run in alphabetical order of id name and stop at the first one that
 * is absent, throwing with that id's name. An instance from bind therefore exists only when every
 * child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_order_finish.xml. */
public final class OrderFinishBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. The two ll fields below share its type but
   * are separate children found by id.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatButton btnViewOrderFinish;

  @NonNull
  public final AppCompatImageView ivViewOrderFinishBonusesEdit;

  @NonNull
  public final AppCompatImageView ivViewOrderFinishEditTotalCost;

  @NonNull
  public final AppCompatImageView ivViewOrderFinishPayType;

  @NonNull
  public final LinearLayoutCompat llViewOrderFinishReceipt;

  @NonNull
  public final LinearLayoutCompat llViewOrderFinishStreets;

  @NonNull
  public final RelativeLayout rlViewOrderFinishBonuses;

  @NonNull
  public final RelativeLayout rlViewOrderFinishTotal;

  @NonNull
  public final AppCompatTextView tvViewOrderFinishBonusesValue;

  @NonNull
  public final AppCompatTextView tvViewOrderFinishPayLabel;

  @NonNull
  public final AppCompatTextView tvViewOrderFinishTitle;

  @NonNull
  public final AppCompatTextView tvViewOrderFinishToPayCost;

  @NonNull
  public final AppCompatTextView tvViewOrderFinishTotalCostValue;

  /**
   * Public and unchecked: it keeps whatever views it is given, so only instances from bind are
   * known to hold every child of the layout.
   */
  public OrderFinishBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatButton btnViewOrderFinish,
      @NonNull AppCompatImageView ivViewOrderFinishBonusesEdit,
      @NonNull AppCompatImageView ivViewOrderFinishEditTotalCost,
      @NonNull AppCompatImageView ivViewOrderFinishPayType,
      @NonNull LinearLayoutCompat llViewOrderFinishReceipt,
      @NonNull LinearLayoutCompat llViewOrderFinishStreets,
      @NonNull RelativeLayout rlViewOrderFinishBonuses,
      @NonNull RelativeLayout rlViewOrderFinishTotal,
      @NonNull AppCompatTextView tvViewOrderFinishBonusesValue,
      @NonNull AppCompatTextView tvViewOrderFinishPayLabel,
      @NonNull AppCompatTextView tvViewOrderFinishTitle,
      @NonNull AppCompatTextView tvViewOrderFinishToPayCost,
      @NonNull AppCompatTextView tvViewOrderFinishTotalCostValue) {
    this.root = root;
    this.btnViewOrderFinish = btnViewOrderFinish;
    this.ivViewOrderFinishBonusesEdit = ivViewOrderFinishBonusesEdit;
    this.ivViewOrderFinishEditTotalCost = ivViewOrderFinishEditTotalCost;
    this.ivViewOrderFinishPayType = ivViewOrderFinishPayType;
    this.llViewOrderFinishReceipt = llViewOrderFinishReceipt;
    this.llViewOrderFinishStreets = llViewOrderFinishStreets;
    this.rlViewOrderFinishBonuses = rlViewOrderFinishBonuses;
    this.rlViewOrderFinishTotal = rlViewOrderFinishTotal;
    this.tvViewOrderFinishBonusesValue = tvViewOrderFinishBonusesValue;
    this.tvViewOrderFinishPayLabel = tvViewOrderFinishPayLabel;
    this.tvViewOrderFinishTitle = tvViewOrderFinishTitle;
    this.tvViewOrderFinishToPayCost = tvViewOrderFinishToPayCost;
    this.tvViewOrderFinishTotalCostValue = tvViewOrderFinishTotalCostValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static OrderFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to parent.
    // addView then attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since addView runs first, a missing child makes bind throw after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static OrderFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and the block is left by break at the first null, so id names
    // the failed lookup afterwards. If btn_view_order_finish is found and
    // iv_view_order_finish_bonuses_edit is not, the eleven lookups after it are skipped and the
    // message names the bonuses-edit image.
    missingId: {
      id = R.id.btn_view_order_finish;
      AppCompatButton btnViewOrderFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrderFinish == null) {
        break missingId;
      }

      id = R.id.iv_view_order_finish_bonuses_edit;
      AppCompatImageView ivViewOrderFinishBonusesEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivViewOrderFinishBonusesEdit == null) {
        break missingId;
      }

      id = R.id.iv_view_order_finish_edit_total_cost;
      AppCompatImageView ivViewOrderFinishEditTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (ivViewOrderFinishEditTotalCost == null) {
        break missingId;
      }

      id = R.id.iv_view_order_finish_pay_type;
      AppCompatImageView ivViewOrderFinishPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivViewOrderFinishPayType == null) {
        break missingId;
      }

      id = R.id.ll_view_order_finish_receipt;
      LinearLayoutCompat llViewOrderFinishReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderFinishReceipt == null) {
        break missingId;
      }

      id = R.id.ll_view_order_finish_streets;
      LinearLayoutCompat llViewOrderFinishStreets = ViewBindings.findChildViewById(rootView, id);
      if (llViewOrderFinishStreets == null) {
        break missingId;
      }

      id = R.id.rl_view_order_finish_bonuses;
      RelativeLayout rlViewOrderFinishBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rlViewOrderFinishBonuses == null) {
        break missingId;
      }

      id = R.id.rl_view_order_finish_total;
      RelativeLayout rlViewOrderFinishTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlViewOrderFinishTotal == null) {
        break missingId;
      }

      id = R.id.tv_view_order_finish_bonuses_value;
      AppCompatTextView tvViewOrderFinishBonusesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrderFinishBonusesValue == null) {
        break missingId;
      }

      id = R.id.tv_view_order_finish_pay_label;
      AppCompatTextView tvViewOrderFinishPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrderFinishPayLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_order_finish_title;
      AppCompatTextView tvViewOrderFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrderFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_order_finish_to_pay_cost;
      AppCompatTextView tvViewOrderFinishToPayCost = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrderFinishToPayCost == null) {
        break missingId;
      }

      id = R.id.tv_view_order_finish_total_cost_value;
      // Last lookup; reaching the return below means all thirteen ids resolved.
      AppCompatTextView tvViewOrderFinishTotalCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrderFinishTotalCostValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with another root type throws
      // ClassCastException here. The positional arguments must match the constructor order, since
      // most neighbours share a type and a swap would still compile.
      return new OrderFinishBinding((LinearLayoutCompat) rootView, btnViewOrderFinish, ivViewOrderFinishBonusesEdit, ivViewOrderFinishEditTotalCost, ivViewOrderFinishPayType, llViewOrderFinishReceipt, llViewOrderFinishStreets, rlViewOrderFinishBonuses, rlViewOrderFinishTotal, tvViewOrderFinishBonusesValue, tvViewOrderFinishPayLabel, tvViewOrderFinishTitle, tvViewOrderFinishToPayCost, tvViewOrderFinishTotalCostValue);
    }
    // Reached only by a break; getResourceName turns the stored id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers of bind and inflate are
    // not forced to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
