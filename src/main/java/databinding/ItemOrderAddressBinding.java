/*
 * Inflates or binds the order-address row layout and keeps direct references to its views, so
 * callers don't search for them by id again. inflate always inflates without attaching and adds
 * the view to the parent itself when asked; bind looks up each required child by id, stops at the
 * first one that is missing and throws with that id's resource name. The root of the layout has to
 * be a LinearLayout, because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * View binding of item_order_address.xml (one route point: icon, name, address comment row, order
 * comment row, options row), its fields named after the view ids as the generator names them.
 */
public final class ItemOrderAddressBinding implements ViewBinding {
  /**
   * The layout's root view, which is also what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  /** iv_item_order_address_point: the point icon. */
  @NonNull
  public final ImageView ivItemOrderAddressPoint;

  /** tv_item_order_address_name: the address. */
  @NonNull
  public final TextView tvItemOrderAddressName;

  /** ll_item_order_address_comment: the address comment row. */
  @NonNull
  public final LinearLayout llItemOrderAddressComment;

  /** tv_item_order_address_comment: the address comment. */
  @NonNull
  public final TextView tvItemOrderAddressComment;

  /** ll_item_order_comment: the order comment row. */
  @NonNull
  public final LinearLayout llItemOrderComment;

  /** tv_item_order_comment: the order comment. */
  @NonNull
  public final TextView tvItemOrderComment;

  /** ll_item_order_options: the options row. */
  @NonNull
  public final LinearLayout llItemOrderOptions;

  /** ll_item_order_option_name: holds one text view per option. */
  @NonNull
  public final LinearLayout llItemOrderOptionName;

  /**
   * Private, so instances come only through bind.
   */
  private ItemOrderAddressBinding(@NonNull LinearLayout root, @NonNull ImageView ivItemOrderAddressPoint,
      @NonNull TextView tvItemOrderAddressName, @NonNull LinearLayout llItemOrderAddressComment,
      @NonNull TextView tvItemOrderAddressComment, @NonNull LinearLayout llItemOrderComment,
      @NonNull TextView tvItemOrderComment, @NonNull LinearLayout llItemOrderOptions,
      @NonNull LinearLayout llItemOrderOptionName) {
    this.root = root;
    this.ivItemOrderAddressPoint = ivItemOrderAddressPoint;
    this.tvItemOrderAddressName = tvItemOrderAddressName;
    this.llItemOrderAddressComment = llItemOrderAddressComment;
    this.tvItemOrderAddressComment = tvItemOrderAddressComment;
    this.llItemOrderComment = llItemOrderComment;
    this.tvItemOrderComment = tvItemOrderComment;
    this.llItemOrderOptions = llItemOrderOptions;
    this.llItemOrderOptionName = llItemOrderOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater does not attach the view, while a non-null
    // parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.item_order_address, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAddressBinding bind(@NonNull View rootView) {
    // Holds the id under check, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block; getting to its end means all eight
    // views were found.
    missingId: {
      id = R.id.iv_item_order_address_point;
      ImageView ivItemOrderAddressPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOrderAddressPoint == null) {
        break missingId;
      }

      id = R.id.tv_item_order_address_name;
      TextView tvItemOrderAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderAddressName == null) {
        break missingId;
      }

      id = R.id.ll_item_order_address_comment;
      LinearLayout llItemOrderAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrderAddressComment == null) {
        break missingId;
      }

      id = R.id.tv_item_order_address_comment;
      TextView tvItemOrderAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderAddressComment == null) {
        break missingId;
      }

      id = R.id.ll_item_order_comment;
      LinearLayout llItemOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrderComment == null) {
        break missingId;
      }

      id = R.id.tv_item_order_comment;
      TextView tvItemOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderComment == null) {
        break missingId;
      }

      id = R.id.ll_item_order_options;
      LinearLayout llItemOrderOptions = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrderOptions == null) {
        break missingId;
      }

      id = R.id.ll_item_order_option_name;
      LinearLayout llItemOrderOptionName = ViewBindings.findChildViewById(rootView, id);
      if (llItemOrderOptionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemOrderAddressBinding((LinearLayout) rootView, ivItemOrderAddressPoint, tvItemOrderAddressName,
          llItemOrderAddressComment, tvItemOrderAddressComment, llItemOrderComment, tvItemOrderComment, llItemOrderOptions, llItemOrderOptionName);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
