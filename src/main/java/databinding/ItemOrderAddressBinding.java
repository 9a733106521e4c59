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
 * comment row, options row). The field names are the ones the address adapters use.
 */
public final class ItemOrderAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /** iv_item_order_address_point: the point icon. */
  @NonNull
  public final ImageView cardImage;

  /** tv_item_order_address_name: the address. */
  @NonNull
  public final TextView destinationText;

  /** ll_item_order_address_comment: the address comment row. */
  @NonNull
  public final LinearLayout originImage;

  /** tv_item_order_address_comment: the address comment. */
  @NonNull
  public final TextView dateTimeText;

  /** ll_item_order_comment: the order comment row. */
  @NonNull
  public final LinearLayout destinationImage;

  /** tv_item_order_comment: the order comment. */
  @NonNull
  public final TextView originText;

  /** ll_item_order_options: the options row. */
  @NonNull
  public final LinearLayout costText;

  /** ll_item_order_option_name: holds one text view per option. */
  @NonNull
  public final LinearLayout packageImage;

  private ItemOrderAddressBinding(@NonNull LinearLayout root, @NonNull ImageView cardImage,
      @NonNull TextView destinationText, @NonNull LinearLayout originImage,
      @NonNull TextView dateTimeText, @NonNull LinearLayout destinationImage,
      @NonNull TextView originText, @NonNull LinearLayout costText,
      @NonNull LinearLayout packageImage) {
    this.root = root;
    this.cardImage = cardImage;
    this.destinationText = destinationText;
    this.originImage = originImage;
    this.dateTimeText = dateTimeText;
    this.destinationImage = destinationImage;
    this.originText = originText;
    this.costText = costText;
    this.packageImage = packageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_order_address_point;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.tv_item_order_address_name;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.ll_item_order_address_comment;
      LinearLayout originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.tv_item_order_address_comment;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.ll_item_order_comment;
      LinearLayout destinationImage = ViewBindings.findChildViewById(rootView, id);
      if (destinationImage == null) {
        break missingId;
      }

      id = R.id.tv_item_order_comment;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.ll_item_order_options;
      LinearLayout costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.ll_item_order_option_name;
      LinearLayout packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      return new ItemOrderAddressBinding((LinearLayout) rootView, cardImage, destinationText,
          originImage, dateTimeText, destinationImage, originText, costText, packageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
