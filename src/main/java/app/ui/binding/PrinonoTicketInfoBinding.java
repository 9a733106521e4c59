/*
 * Wires the view_prinono_ticket_info layout to typed references. inflate creates the tree, then
 * bind finds twelve children by ID and builds the instance with them. The root must be a
 * LinearLayout. Any missing child aborts binding with a NullPointerException that names the first
 * absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_prinono_ticket_info.xml. */
public final class PrinonoTicketInfoBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts to LinearLayout only after all lookups
   * succeed.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Found by btn_prinono_ticket_info_action; the field names here differ from the IDs, so search
   * by ID when changing the XML.
   */
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * firstTag, secondTag and thirdTag map in order to iv_prinono_ticket_info_tag_1, _2 and _3.
   */
  @NonNull
  public final AppCompatImageView firstTag;

  @NonNull
  public final AppCompatImageView secondTag;

  @NonNull
  public final AppCompatImageView thirdTag;

  /**
   * The six text fields map to the tv_prinono_ticket_info_* IDs, with arrival, departure, details,
   * note, phone and time in that order; title maps to tv_prinono_ticket_info_title.
   */
  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View because it is only looked up, not used as a text or image. It comes from
   * v_prinono_ticket_info_title_divider.
   */
  @NonNull
  public final View titleDivider;

  /**
   * Assigns without validation. The non-null guarantee comes from bind.
   */
  public PrinonoTicketInfoBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView firstTag,
      @NonNull AppCompatImageView secondTag,
      @NonNull AppCompatImageView thirdTag,
      @NonNull TextView arrivalText,
      @NonNull TextView departureText,
      @NonNull TextView detailsText,
      @NonNull TextView noteText,
      @NonNull TextView phoneText,
      @NonNull TextView timeText,
      @NonNull TextView title,
      @NonNull View titleDivider) {
    this.root = root;
    this.actionButton = actionButton;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
    this.arrivalText = arrivalText;
    this.departureText = departureText;
    this.detailsText = detailsText;
    this.noteText = noteText;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root stays detached and has no parent layout params.
   */
  @NonNull
  public static PrinonoTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinonoTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root is the layout's own view and not the parent, which bind needs.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_prinono_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinonoTicketInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. After a break it holds the first missing view's ID, for
    // example R.id.tv_prinono_ticket_info_note if only that view is absent.
    missingId: {
      id = R.id.btn_prinono_ticket_info_action;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_prinono_ticket_info_tag_1;
      AppCompatImageView firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.iv_prinono_ticket_info_tag_2;
      AppCompatImageView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.iv_prinono_ticket_info_tag_3;
      AppCompatImageView thirdTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_arrival;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_departure;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_prinono_ticket_info_title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new PrinonoTicketInfoBinding((LinearLayout) rootView, actionButton, firstTag, secondTag, thirdTag, arrivalText, departureText, detailsText, noteText, phoneText, timeText, title, titleDivider);
    }
    // Converts the failing int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
