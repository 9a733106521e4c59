/*
 * Inflates or binds the ticket card layout and keeps references to its cost, date-time, origin and
 * destination texts and to its cargo, package and passenger images. bind requires eleven ids and
 * throws on the first one that is missing, but only seven of the views it finds are kept; the
 * origin and destination icons and rows are looked up only so that their absence fails. ticketCard
 * and cardImage are the same object as root. Unlike the order-address binding, the constructor is
 * public and there is no single-argument inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * View binding of item_prinono_client_ticket.xml, a ticket card of the hitchhike lists, with its
 * views under the names the ticket lists use.
 */
public final class ItemPrinonoClientTicketBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /** The card itself (the root). */
  @NonNull
  public final CardView ticketCard;

  /**
   * Assigned root in the constructor, so root, ticketCard and cardImage are one view.
   */
  @NonNull
  public final CardView cardImage;

  /**
   * The view found under iv_item_prinono_client_ticket_cargo.
   */
  @NonNull
  public final AppCompatImageView cargoImage;

  /**
   * The view found under iv_item_prinono_client_ticket_package.
   */
  @NonNull
  public final AppCompatImageView packageImage;

  /**
   * The view found under iv_item_prinono_client_ticket_passenger.
   */
  @NonNull
  public final AppCompatImageView passengerImage;

  /**
   * The view found under tv_item_prinono_client_ticket_cost.
   */
  @NonNull
  public final TextView costText;

  /**
   * The view found under tv_item_prinono_client_ticket_date_time.
   */
  @NonNull
  public final TextView dateTimeText;

  /**
   * The view found under tv_item_prinono_client_ticket_destination.
   */
  @NonNull
  public final TextView destinationText;

  /**
   * The view found under tv_item_prinono_client_ticket_origin.
   */
  @NonNull
  public final TextView originText;

  /**
   * Public and unchecked: callers must pass the seven views in the order cargo, package,
   * passenger, cost, date-time, destination, origin, which is the order bind uses.
   */
  public ItemPrinonoClientTicketBinding(@NonNull CardView root,
      @NonNull AppCompatImageView cargoImage, @NonNull AppCompatImageView packageImage,
      @NonNull AppCompatImageView passengerImage, @NonNull TextView costText,
      @NonNull TextView dateTimeText, @NonNull TextView destinationText,
      @NonNull TextView originText) {
    this.root = root;
    this.ticketCard = root;
    this.cardImage = root;
    this.cargoImage = cargoImage;
    this.packageImage = packageImage;
    this.passengerImage = passengerImage;
    this.costText = costText;
    this.dateTimeText = dateTimeText;
    this.destinationText = destinationText;
    this.originText = originText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrinonoClientTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater does not attach the view, while a non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_prinono_client_ticket, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinonoClientTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in id-name order, so when several views are missing, the one reported is the
    // first in that order.
    missingId: {
      id = R.id.iv_item_prinono_client_ticket_cargo;
      AppCompatImageView cargo = ViewBindings.findChildViewById(rootView, id);
      if (cargo == null) {
        break missingId;
      }

      id = R.id.iv_item_prinono_client_ticket_destination;
      AppCompatImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_prinono_client_ticket_origin;
      AppCompatImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_prinono_client_ticket_package;
      AppCompatImageView packageIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_prinono_client_ticket_passenger;
      AppCompatImageView passenger = ViewBindings.findChildViewById(rootView, id);
      if (passenger == null) {
        break missingId;
      }

      id = R.id.ll_item_prinono_client_ticket_destination;
      LinearLayout destinationRow = ViewBindings.findChildViewById(rootView, id);
      if (destinationRow == null) {
        break missingId;
      }

      id = R.id.ll_item_prinono_client_ticket_origin;
      LinearLayout originRow = ViewBindings.findChildViewById(rootView, id);
      if (originRow == null) {
        break missingId;
      }

      id = R.id.tv_item_prinono_client_ticket_cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.tv_item_prinono_client_ticket_date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tv_item_prinono_client_ticket_destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.tv_item_prinono_client_ticket_origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      // Passes on only seven of the eleven views found; the cast throws ClassCastException unless
      // the root is a CardView.
      return new ItemPrinonoClientTicketBinding((CardView) rootView, cargo, packageIcon, passenger,
          cost, dateTime, destination, origin);
    }
    // Reached only through a break; the message names the missing id in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
