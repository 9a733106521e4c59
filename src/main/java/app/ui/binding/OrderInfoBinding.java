/*
 * Binds the view_order_info layout to typed references. inflate builds the tree and passes its
 * root to bind, which finds fifteen children by id and casts the root to FrameLayout. bind hands
 * all of them to a private constructor. Because the constructor is private, bind is the only way
 * to create an instance, so every instance has all fifteen views; bind throws on the first id it
 * cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_order_info.xml, the order info screen (OrderInfoRouter, OrderInfoCollector). */
public final class OrderInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up but is the view passed to
   * bind.
   */
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final TextView distanceText;
  @NonNull
  public final TextView destinationText;
  @NonNull
  public final ImageView payTypeIcon;
  @NonNull
  public final RecyclerView addressList;
  @NonNull
  public final ImageView tipIcon;
  @NonNull
  public final ImageView noteIcon;
  @NonNull
  public final TextView noteText;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final ImageView offersByBonusesIcon;
  @NonNull
  public final TextView offersByBonuses;
  @NonNull
  public final TextView promoText;
  @NonNull
  public final TextView commentText;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final Button bottomNegativeButton;
  @NonNull
  public final Button bottomPositiveButton;
  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private OrderInfoBinding(@NonNull FrameLayout root, @NonNull TextView distanceText, @NonNull TextView destinationText, @NonNull ImageView payTypeIcon, @NonNull RecyclerView addressList, @NonNull ImageView tipIcon, @NonNull ImageView noteIcon, @NonNull TextView noteText, @NonNull TextView phoneText, @NonNull ImageView offersByBonusesIcon, @NonNull TextView offersByBonuses, @NonNull TextView promoText, @NonNull TextView commentText, @NonNull TextView labelText, @NonNull Button bottomNegativeButton, @NonNull Button bottomPositiveButton) {
    this.root = root;
    this.distanceText = distanceText;
    this.destinationText = destinationText;
    this.payTypeIcon = payTypeIcon;
    this.addressList = addressList;
    this.tipIcon = tipIcon;
    this.noteIcon = noteIcon;
    this.noteText = noteText;
    this.phoneText = phoneText;
    this.offersByBonusesIcon = offersByBonusesIcon;
    this.offersByBonuses = offersByBonuses;
    this.promoText = promoText;
    this.commentText = commentText;
    this.labelText = labelText;
    this.bottomNegativeButton = bottomNegativeButton;
    this.bottomPositiveButton = bottomPositiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The only inflate here takes a parent and a flag; callers who want no container pass null and
   * false. The parent is given to the inflater only to build the root's layout params, and addView
   * attaches the root afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the root stays attached to parent as the
    // exception leaves.
    return bind(root);
  }

  @NonNull
  public static OrderInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, not by id name: distance text comes before destination
    // text. id is reassigned before each one, so a break leaves it naming the first failure. With
    // the distance text present but the destination text absent, the message names
    // view_order_info_destination_text.
    missingId: {
      id = R.id.view_order_info_distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.view_order_info_destination_text;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.view_order_info_pay_type_icon;
      ImageView payTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (payTypeIcon == null) {
        break missingId;
      }

      id = R.id.view_order_info_address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.view_order_info_tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.view_order_info_note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.view_order_info_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.view_order_info_phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.view_order_info_offers_by_bonuses_icon;
      ImageView offersByBonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (offersByBonusesIcon == null) {
        break missingId;
      }

      id = R.id.view_order_info_offers_by_bonuses;
      // Declared as TextView. The generic lookup's result is cast on assignment, so a view of an
      // unrelated class under this id throws ClassCastException rather than breaking out.
      TextView offersByBonuses = ViewBindings.findChildViewById(rootView, id);
      if (offersByBonuses == null) {
        break missingId;
      }

      id = R.id.view_order_info_promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.view_order_info_comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.view_order_info_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.view_order_info_bottom_negative_button;
      Button bottomNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomNegativeButton == null) {
        break missingId;
      }

      id = R.id.view_order_info_bottom_positive_button;
      // Last lookup; if it succeeds, control reaches the return and never the error path below.
      Button bottomPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomPositiveButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. Arguments follow the constructor's order by
      // position, and since many share a type a swap would compile unnoticed.
      return new OrderInfoBinding((FrameLayout) rootView, distanceText, destinationText, payTypeIcon, addressList, tipIcon, noteIcon, noteText, phoneText, offersByBonusesIcon, offersByBonuses, promoText, commentText, labelText, bottomNegativeButton, bottomPositiveButton);
    }
    // Only reached through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
