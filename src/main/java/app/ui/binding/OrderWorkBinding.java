/*
 * Binds the view_order_work layout to typed references. inflate builds the tree, and bind finds
 * twenty-eight children by id in alphabetical order of id name and passes them with the root to a
 * private constructor. Two children, distance_block and summary, are not stored as views; each is
 * passed at once to the bind method of its own binding class, and that nested binding is kept. The
 * root sits in a private field reached only through getRoot. bind throws at the first missing id,
 * so an instance always holds every child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_order_work.xml (the order work screen: map under a sliding panel with the order). */
public final class OrderWorkBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root from outside.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressesContainer;

  @NonNull
  public final FrameLayout btnFragmentOrderWorkNavigator;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView distance;

  /**
   * A nested binding built by OrderWorkDistanceBinding.bind from the view with id distance_block;
   * the raw view is not kept in this class.
   */
  @NonNull
  public final OrderWorkDistanceBinding distanceBlock;

  @NonNull
  public final FrameLayout infoButton;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final ImageView ivCallState;

  @NonNull
  public final ImageView ivModifiers;

  @NonNull
  public final ImageView ivPaymentType;

  @NonNull
  public final ImageView ivSmsState;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final FrameLayout optionsButton;

  @NonNull
  public final TextView orderSetTimeDelay;

  @NonNull
  public final TextView orderWorkActionButton;

  @NonNull
  public final TextView orderWorkCancelButton;

  @NonNull
  public final TextView pauseLabel;

  /**
   * Likewise a nested binding, from OrderWorkSummaryBinding.bind on the view with id summary.
   */
  @NonNull
  public final OrderWorkSummaryBinding summary;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFixedPrice;

  @NonNull
  public final TextView tvModifiers;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeSeconds;

  /**
   * Private, so only bind creates instances, and only after all lookups and both nested binds have
   * returned.
   */
  private OrderWorkBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addressesContainer, @NonNull FrameLayout btnFragmentOrderWorkNavigator, @NonNull TextView cost, @NonNull TextView distance, @NonNull OrderWorkDistanceBinding distanceBlock, @NonNull FrameLayout infoButton, @NonNull ImageView ivBonus, @NonNull ImageView ivCallState, @NonNull ImageView ivModifiers, @NonNull ImageView ivPaymentType, @NonNull ImageView ivSmsState, @NonNull FrameLayout mapLayout, @NonNull LinearLayout noteLayout, @NonNull FrameLayout optionsButton, @NonNull TextView orderSetTimeDelay, @NonNull TextView orderWorkActionButton, @NonNull TextView orderWorkCancelButton, @NonNull TextView pauseLabel, @NonNull OrderWorkSummaryBinding summary, @NonNull Toolbar toolbar, @NonNull TextView tvBonus, @NonNull TextView tvDistance, @NonNull TextView tvFixedPrice, @NonNull TextView tvModifiers, @NonNull TextView tvNote, @NonNull TextView tvTime, @NonNull TextView tvTimeLabel, @NonNull TextView tvTimeSeconds) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.btnFragmentOrderWorkNavigator = btnFragmentOrderWorkNavigator;
    this.cost = cost;
    this.distance = distance;
    this.distanceBlock = distanceBlock;
    this.infoButton = infoButton;
    this.ivBonus = ivBonus;
    this.ivCallState = ivCallState;
    this.ivModifiers = ivModifiers;
    this.ivPaymentType = ivPaymentType;
    this.ivSmsState = ivSmsState;
    this.mapLayout = mapLayout;
    this.noteLayout = noteLayout;
    this.optionsButton = optionsButton;
    this.orderSetTimeDelay = orderSetTimeDelay;
    this.orderWorkActionButton = orderWorkActionButton;
    this.orderWorkCancelButton = orderWorkCancelButton;
    this.pauseLabel = pauseLabel;
    this.summary = summary;
    this.toolbar = toolbar;
    this.tvBonus = tvBonus;
    this.tvDistance = tvDistance;
    this.tvFixedPrice = tvFixedPrice;
    this.tvModifiers = tvModifiers;
    this.tvNote = tvNote;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeSeconds = tvTimeSeconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to derive layout params for the root here. addView attaches the root
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView comes first, a missing child makes bind throw while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static OrderWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup and the block is left by break at the first null, so
    // the code after it always reports the failed id. Example: if addresses_container is found and
    // btn_fragment_order_work_navigator is missing, bind stops after the second of twenty-eight
    // lookups with id naming the navigator button.
    missingId: {
      id = R.id.addresses_container;
      LinearLayout addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.btn_fragment_order_work_navigator;
      FrameLayout btnFragmentOrderWorkNavigator = ViewBindings.findChildViewById(rootView, id);
      if (btnFragmentOrderWorkNavigator == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_block;
      // Fetched as a plain View because only its presence is tested here; the nested binding is
      // made from it on the next line.
      View distanceBlock_ = ViewBindings.findChildViewById(rootView, id);
      if (distanceBlock_ == null) {
        break missingId;
      }
      // Runs before any later lookup, so whatever the nested bind throws leaves this method before
      // info_button is even checked.
      OrderWorkDistanceBinding distanceBlock = OrderWorkDistanceBinding.bind(distanceBlock_);

      id = R.id.info_button;
      FrameLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_call_state;
      ImageView ivCallState = ViewBindings.findChildViewById(rootView, id);
      if (ivCallState == null) {
        break missingId;
      }

      id = R.id.iv_modifiers;
      ImageView ivModifiers = ViewBindings.findChildViewById(rootView, id);
      if (ivModifiers == null) {
        break missingId;
      }

      id = R.id.iv_payment_type;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      id = R.id.iv_sms_state;
      ImageView ivSmsState = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsState == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.options_button;
      FrameLayout optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.order_set_time_delay;
      TextView orderSetTimeDelay = ViewBindings.findChildViewById(rootView, id);
      if (orderSetTimeDelay == null) {
        break missingId;
      }

      id = R.id.order_work_action_button;
      TextView orderWorkActionButton = ViewBindings.findChildViewById(rootView, id);
      if (orderWorkActionButton == null) {
        break missingId;
      }

      id = R.id.order_work_cancel_button;
      TextView orderWorkCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (orderWorkCancelButton == null) {
        break missingId;
      }

      id = R.id.pause_label;
      TextView pauseLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseLabel == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary_ = ViewBindings.findChildViewById(rootView, id);
      if (summary_ == null) {
        break missingId;
      }
      // Same pattern as distance_block: the nested binding is made immediately, so its outcome
      // comes before the toolbar lookup.
      OrderWorkSummaryBinding summary = OrderWorkSummaryBinding.bind(summary_);

      id = R.id.toolbar;
      // Typed as the imported Toolbar class. The cast on assignment fails with ClassCastException
      // if the view under this id is of another class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView tvFixedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedPrice == null) {
        break missingId;
      }

      id = R.id.tv_modifiers;
      TextView tvModifiers = ViewBindings.findChildViewById(rootView, id);
      if (tvModifiers == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_seconds;
      // Last lookup; passing it means every id resolved and control goes to the return.
      TextView tvTimeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeconds == null) {
        break missingId;
      }

      // The root is cast, so the layout must have a FrameLayout root. The twenty-nine arguments
      // are matched by position to the private constructor, and with so many TextViews in a row a
      // swap would compile and bind the wrong view.
      return new OrderWorkBinding((FrameLayout) rootView, addressesContainer, btnFragmentOrderWorkNavigator, cost, distance, distanceBlock, infoButton, ivBonus, ivCallState, ivModifiers, ivPaymentType, ivSmsState, mapLayout, noteLayout, optionsButton, orderSetTimeDelay, orderWorkActionButton, orderWorkCancelButton, pauseLabel, summary, toolbar, tvBonus, tvDistance, tvFixedPrice, tvModifiers, tvNote, tvTime, tvTimeLabel, tvTimeSeconds);
    }
    // Reached only by break; getResourceName gives the readable full name of the id left from the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind declare nothing and the
    // failure surfaces at the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
