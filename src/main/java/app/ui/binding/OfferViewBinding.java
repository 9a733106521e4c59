/*
 * Binds the view_offer layout to typed references for the offer card. inflate builds the tree and
 * passes its root to bind, which finds twenty children by id in a fixed order. bind passes them,
 * with the root cast to FrameLayout, to the constructor. One child, offer_top_sheet_map, is not
 * stored as a view; ComponentBuilder.bind is called on it and that result is kept instead. bind
 * throws on the first missing id, so a binding it returns never holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import mapview.ComponentBuilder;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.ProgressBackground;

/** View binding of view_offer.xml. */
public final class OfferViewBinding implements ViewBinding {
  /**
   * The inflated root itself, and the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CardView btnOfferAccept;

  @NonNull
  public final FrameLayout flOfferProgress;

  @NonNull
  public final ImageView ivOfferBonuses;

  @NonNull
  public final ImageView ivOfferCostModifier;

  @NonNull
  public final ImageView ivOfferDecline;

  @NonNull
  public final ImageView ivOfferPayKind;

  @NonNull
  public final ImageView ivOfferSubsidies;

  /**
   * Holds the result of ComponentBuilder.bind on the view with id offer_top_sheet_map rather than
   * that view; no field in this class keeps the raw view.
   */
  @NonNull
  public final ComponentBuilder topSheetMap;

  @NonNull
  public final ProgressBackground pbOfferAcceptTime;

  @NonNull
  public final RecyclerView rvOfferRouteList;

  @NonNull
  public final TextView tvOfferButtonText;

  @NonNull
  public final TextView tvOfferCostByBonuses;

  @NonNull
  public final MaterialTextView tvOfferCostModifier;

  @NonNull
  public final TextView tvOfferDistanceToPickupPoint;

  @NonNull
  public final TextView tvOfferDriverCost;

  @NonNull
  public final TextView tvOfferOrderCost;

  @NonNull
  public final TextView tvOfferRouteDistance;

  @NonNull
  public final TextView tvOfferSkip;

  @NonNull
  public final TextView tvOfferTariff;

  @NonNull
  public final TextView tvOfferTime;

  @NonNull
  public final TextView tvOfferTitle;

  /**
   * Stores the given views as they are, without checking them. Only bind guarantees that each one
   * was found, so callers who build an instance directly carry that duty themselves.
   */
  public OfferViewBinding(@NonNull FrameLayout root,
      @NonNull CardView btnOfferAccept,
      @NonNull FrameLayout flOfferProgress,
      @NonNull ImageView ivOfferBonuses,
      @NonNull ImageView ivOfferCostModifier,
      @NonNull ImageView ivOfferDecline,
      @NonNull ImageView ivOfferPayKind,
      @NonNull ImageView ivOfferSubsidies,
      @NonNull ComponentBuilder topSheetMap,
      @NonNull ProgressBackground pbOfferAcceptTime,
      @NonNull RecyclerView rvOfferRouteList,
      @NonNull TextView tvOfferButtonText,
      @NonNull TextView tvOfferCostByBonuses,
      @NonNull MaterialTextView tvOfferCostModifier,
      @NonNull TextView tvOfferDistanceToPickupPoint,
      @NonNull TextView tvOfferDriverCost,
      @NonNull TextView tvOfferOrderCost,
      @NonNull TextView tvOfferRouteDistance,
      @NonNull TextView tvOfferSkip,
      @NonNull TextView tvOfferTariff,
      @NonNull TextView tvOfferTime,
      @NonNull TextView tvOfferTitle) {
    this.root = root;
    this.btnOfferAccept = btnOfferAccept;
    this.flOfferProgress = flOfferProgress;
    this.ivOfferBonuses = ivOfferBonuses;
    this.ivOfferCostModifier = ivOfferCostModifier;
    this.ivOfferDecline = ivOfferDecline;
    this.ivOfferPayKind = ivOfferPayKind;
    this.ivOfferSubsidies = ivOfferSubsidies;
    this.topSheetMap = topSheetMap;
    this.pbOfferAcceptTime = pbOfferAcceptTime;
    this.rvOfferRouteList = rvOfferRouteList;
    this.tvOfferButtonText = tvOfferButtonText;
    this.tvOfferCostByBonuses = tvOfferCostByBonuses;
    this.tvOfferCostModifier = tvOfferCostModifier;
    this.tvOfferDistanceToPickupPoint = tvOfferDistanceToPickupPoint;
    this.tvOfferDriverCost = tvOfferDriverCost;
    this.tvOfferOrderCost = tvOfferOrderCost;
    this.tvOfferRouteDistance = tvOfferRouteDistance;
    this.tvOfferSkip = tvOfferSkip;
    this.tvOfferTariff = tvOfferTariff;
    this.tvOfferTime = tvOfferTime;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to derive layout params for the root. Attaching is
    // done next through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static OfferViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block exits by break as soon as a lookup yields null. id is reassigned before
    // every lookup, so the code after the block always sees the id that failed. Example: if
    // btn_offer_accept and fl_offer_progress are found but iv_offer_bonuses is not, id holds
    // R.id.iv_offer_bonuses when the error is built.
    missingId: {
      id = R.id.btn_offer_accept;
      CardView btnOfferAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnOfferAccept == null) {
        break missingId;
      }

      id = R.id.fl_offer_progress;
      FrameLayout flOfferProgress = ViewBindings.findChildViewById(rootView, id);
      if (flOfferProgress == null) {
        break missingId;
      }

      id = R.id.iv_offer_bonuses;
      ImageView ivOfferBonuses = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferBonuses == null) {
        break missingId;
      }

      id = R.id.iv_offer_cost_modifier;
      ImageView ivOfferCostModifier = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferCostModifier == null) {
        break missingId;
      }

      id = R.id.iv_offer_decline;
      ImageView ivOfferDecline = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferDecline == null) {
        break missingId;
      }

      id = R.id.iv_offer_pay_kind;
      ImageView ivOfferPayKind = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferPayKind == null) {
        break missingId;
      }

      id = R.id.iv_offer_subsidies;
      ImageView ivOfferSubsidies = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferSubsidies == null) {
        break missingId;
      }

      id = R.id.offer_top_sheet_map;
      // Looked up as a plain View because only its presence is checked here; ComponentBuilder.bind
      // receives it as found.
      View topSheetMapView = ViewBindings.findChildViewById(rootView, id);
      if (topSheetMapView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws leaves bind before the later ids
      // are checked.
      ComponentBuilder topSheetMap = ComponentBuilder.bind(topSheetMapView);

      id = R.id.pb_offer_accept_time;
      ProgressBackground pbOfferAcceptTime = ViewBindings.findChildViewById(rootView, id);
      if (pbOfferAcceptTime == null) {
        break missingId;
      }

      id = R.id.rv_offer_route_list;
      RecyclerView rvOfferRouteList = ViewBindings.findChildViewById(rootView, id);
      if (rvOfferRouteList == null) {
        break missingId;
      }

      id = R.id.tv_offer_button_text;
      TextView tvOfferButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferButtonText == null) {
        break missingId;
      }

      id = R.id.tv_offer_cost_by_bonuses;
      TextView tvOfferCostByBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCostByBonuses == null) {
        break missingId;
      }

      id = R.id.tv_offer_cost_modifier;
      // The only lookup typed as MaterialTextView. The generic lookup result is cast to the
      // declared type on assignment, so a view of another class under this id raises
      // ClassCastException here.
      MaterialTextView tvOfferCostModifier = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCostModifier == null) {
        break missingId;
      }

      id = R.id.tv_offer_distance_to_pickup_point;
      TextView tvOfferDistanceToPickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDistanceToPickupPoint == null) {
        break missingId;
      }

      id = R.id.tv_offer_driver_cost;
      TextView tvOfferDriverCost = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDriverCost == null) {
        break missingId;
      }

      id = R.id.tv_offer_order_cost;
      TextView tvOfferOrderCost = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferOrderCost == null) {
        break missingId;
      }

      id = R.id.tv_offer_route_distance;
      TextView tvOfferRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_offer_skip;
      TextView tvOfferSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferSkip == null) {
        break missingId;
      }

      id = R.id.tv_offer_tariff;
      TextView tvOfferTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTariff == null) {
        break missingId;
      }

      id = R.id.tv_offer_time;
      TextView tvOfferTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTime == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a FrameLayout. Arguments must follow
      // the constructor's parameter order, because several neighbours share the type TextView or
      // ImageView and a swap would still compile.
      return new OfferViewBinding((FrameLayout) rootView, btnOfferAccept, flOfferProgress, ivOfferBonuses, ivOfferCostModifier, ivOfferDecline, ivOfferPayKind, ivOfferSubsidies, topSheetMap, pbOfferAcceptTime, rvOfferRouteList, tvOfferButtonText, tvOfferCostByBonuses, tvOfferCostModifier, tvOfferDistanceToPickupPoint, tvOfferDriverCost, tvOfferOrderCost, tvOfferRouteDistance, tvOfferSkip, tvOfferTariff, tvOfferTime, tvOfferTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
