/*
 * Holds typed references to a ticket-creation form with containers for origin, destination, date,
 * time, car, cost, tags and comment. Each pairs a value text with an icon, except origin and
 * destination, which use text labels. It also holds action images and two plain Views for the
 * comment and tags actions, a button container with its label, a hint text and a ProgressBar.
 * inflate produces the tree, and bind resolves all thirty-two children by resource ID, either
 * returning a fully populated instance or throwing an error that names the first absent ID. The
 * root is typed as a plain View, so any root class is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_prinono_create_ticket.xml. */
public final class PrinonoCreateTicketBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so getRoot returns View and bind accepts whatever
   * root the layout has.
   */
  @NonNull
  public final View root;

  /**
   * The six Icon fields come from the iv_..._badge_ IDs. Origin and destination have no badge
   * image and use the TextViews originLabel and destinationLabel from the tv_..._badge_ IDs
   * instead.
   */
  @NonNull
  public final AppCompatImageView carIcon;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatImageView costIcon;

  @NonNull
  public final AppCompatImageView dateIcon;

  @NonNull
  public final AppCompatImageView tagsIcon;

  @NonNull
  public final AppCompatImageView timeIcon;

  /**
   * commentAction and tagsAction are images from the iv_..._action IDs. They are separate from the
   * plain Views vPrinonoCreateTicketCommentAction and vPrinonoCreateTicketTagsAction from the
   * v_..._action IDs, and all four are required.
   */
  @NonNull
  public final AppCompatImageView commentAction;

  @NonNull
  public final AppCompatImageView tagsAction;

  /**
   * The ll fields take their names from their IDs in camel case, so
   * ll_prinono_create_ticket_button maps to llPrinonoCreateTicketButton.
   */
  @NonNull
  public final LinearLayout llPrinonoCreateTicketButton;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketCar;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketComment;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketCost;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketDate;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketDestination;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketOrigin;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketTags;

  @NonNull
  public final LinearLayout llPrinonoCreateTicketTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final TextView originLabel;

  @NonNull
  public final TextView carValue;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final TextView costValue;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView destinationValue;

  /**
   * submitLabel is the TextView with ID tv_prinono_create_ticket_driver_button_text, not the
   * button container, which is llPrinonoCreateTicketButton.
   */
  @NonNull
  public final TextView submitLabel;

  /**
   * hintText is bound to tv_prinono_create_ticket_driver_cost, a different view from costValue at
   * tv_prinono_create_ticket_cost. The field name does not follow the ID, so trace it in the
   * layout by ID.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView originValue;

  @NonNull
  public final TextView tagsValue;

  @NonNull
  public final TextView timeValue;

  /**
   * Typed as plain View, so any widget class at v_prinono_create_ticket_comment_action is accepted
   * and only its existence is checked.
   */
  @NonNull
  public final View vPrinonoCreateTicketCommentAction;

  @NonNull
  public final View vPrinonoCreateTicketTagsAction;

  /**
   * Parameters follow the field order exactly, and all thirty-two views share only five types. Two
   * same-typed arguments swapped by position therefore still compile, and bind passes them in
   * matching order.
   */
  public PrinonoCreateTicketBinding(@NonNull View root,
      @NonNull AppCompatImageView carIcon,
      @NonNull AppCompatImageView commentIcon,
      @NonNull AppCompatImageView costIcon,
      @NonNull AppCompatImageView dateIcon,
      @NonNull AppCompatImageView tagsIcon,
      @NonNull AppCompatImageView timeIcon,
      @NonNull AppCompatImageView commentAction,
      @NonNull AppCompatImageView tagsAction,
      @NonNull LinearLayout llPrinonoCreateTicketButton,
      @NonNull LinearLayout llPrinonoCreateTicketCar,
      @NonNull LinearLayout llPrinonoCreateTicketComment,
      @NonNull LinearLayout llPrinonoCreateTicketCost,
      @NonNull LinearLayout llPrinonoCreateTicketDate,
      @NonNull LinearLayout llPrinonoCreateTicketDestination,
      @NonNull LinearLayout llPrinonoCreateTicketOrigin,
      @NonNull LinearLayout llPrinonoCreateTicketTags,
      @NonNull LinearLayout llPrinonoCreateTicketTime,
      @NonNull ProgressBar progressBar,
      @NonNull TextView destinationLabel,
      @NonNull TextView originLabel,
      @NonNull TextView carValue,
      @NonNull TextView commentValue,
      @NonNull TextView costValue,
      @NonNull TextView dateValue,
      @NonNull TextView destinationValue,
      @NonNull TextView submitLabel,
      @NonNull TextView hintText,
      @NonNull TextView originValue,
      @NonNull TextView tagsValue,
      @NonNull TextView timeValue,
      @NonNull View vPrinonoCreateTicketCommentAction,
      @NonNull View vPrinonoCreateTicketTagsAction) {
    this.root = root;
    this.carIcon = carIcon;
    this.commentIcon = commentIcon;
    this.costIcon = costIcon;
    this.dateIcon = dateIcon;
    this.tagsIcon = tagsIcon;
    this.timeIcon = timeIcon;
    this.commentAction = commentAction;
    this.tagsAction = tagsAction;
    this.llPrinonoCreateTicketButton = llPrinonoCreateTicketButton;
    this.llPrinonoCreateTicketCar = llPrinonoCreateTicketCar;
    this.llPrinonoCreateTicketComment = llPrinonoCreateTicketComment;
    this.llPrinonoCreateTicketCost = llPrinonoCreateTicketCost;
    this.llPrinonoCreateTicketDate = llPrinonoCreateTicketDate;
    this.llPrinonoCreateTicketDestination = llPrinonoCreateTicketDestination;
    this.llPrinonoCreateTicketOrigin = llPrinonoCreateTicketOrigin;
    this.llPrinonoCreateTicketTags = llPrinonoCreateTicketTags;
    this.llPrinonoCreateTicketTime = llPrinonoCreateTicketTime;
    this.progressBar = progressBar;
    this.destinationLabel = destinationLabel;
    this.originLabel = originLabel;
    this.carValue = carValue;
    this.commentValue = commentValue;
    this.costValue = costValue;
    this.dateValue = dateValue;
    this.destinationValue = destinationValue;
    this.submitLabel = submitLabel;
    this.hintText = hintText;
    this.originValue = originValue;
    this.tagsValue = tagsValue;
    this.timeValue = timeValue;
    this.vPrinonoCreateTicketCommentAction = vPrinonoCreateTicketCommentAction;
    this.vPrinonoCreateTicketTagsAction = vPrinonoCreateTicketTagsAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PrinonoCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinonoCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create layout params for it; attachToRoot stays
    // false. The view is added by hand when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_prinono_create_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found by ID below rootView and cast to its local's type, so a view under the
   * right ID but of another class throws ClassCastException. A missing view leads to the
   * NullPointerException at the end instead.
   */
  @NonNull
  public static PrinonoCreateTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup and read only after a break, so it names the first
    // missing view. For example, if the eight image views are present but
    // ll_prinono_create_ticket_button is absent, the remaining twenty-three lookups are skipped
    // and the message ends in id/ll_prinono_create_ticket_button.
    missingId: {
      id = R.id.iv_prinono_create_ticket_badge_car;
      AppCompatImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_comment;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_cost;
      AppCompatImageView costIcon = ViewBindings.findChildViewById(rootView, id);
      if (costIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_date;
      AppCompatImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_tags;
      AppCompatImageView tagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_time;
      AppCompatImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_comment_action;
      AppCompatImageView commentAction = ViewBindings.findChildViewById(rootView, id);
      if (commentAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_tags_action;
      AppCompatImageView tagsAction = ViewBindings.findChildViewById(rootView, id);
      if (tagsAction == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_button;
      LinearLayout llPrinonoCreateTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketButton == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_car;
      LinearLayout llPrinonoCreateTicketCar = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketCar == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_comment;
      LinearLayout llPrinonoCreateTicketComment = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketComment == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_cost;
      LinearLayout llPrinonoCreateTicketCost = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketCost == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_date;
      LinearLayout llPrinonoCreateTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketDate == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_destination;
      LinearLayout llPrinonoCreateTicketDestination = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketDestination == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_origin;
      LinearLayout llPrinonoCreateTicketOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketOrigin == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_tags;
      LinearLayout llPrinonoCreateTicketTags = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketTags == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_time;
      LinearLayout llPrinonoCreateTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoCreateTicketTime == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID names (iv_, ll_, pb_, tv_, then v_), not in screen
      // order. That order decides which ID an error reports when several are missing.
      id = R.id.pb_prinono_create_ticket;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_badge_destination;
      TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_badge_origin;
      TextView originLabel = ViewBindings.findChildViewById(rootView, id);
      if (originLabel == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_car;
      TextView carValue = ViewBindings.findChildViewById(rootView, id);
      if (carValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_comment;
      TextView commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_cost;
      TextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_date;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_destination;
      TextView destinationValue = ViewBindings.findChildViewById(rootView, id);
      if (destinationValue == null) {
        break missingId;
      }

      // Both driver_ IDs sort after destination and before origin, which is why submitLabel and
      // hintText sit between destinationValue and originValue here and in the constructor call.
      id = R.id.tv_prinono_create_ticket_driver_button_text;
      TextView submitLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitLabel == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_driver_cost;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_origin;
      TextView originValue = ViewBindings.findChildViewById(rootView, id);
      if (originValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_tags;
      TextView tagsValue = ViewBindings.findChildViewById(rootView, id);
      if (tagsValue == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_time;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // The last two lookups return plain Views; the generic return accepts them without requiring
      // any particular widget class.
      id = R.id.v_prinono_create_ticket_comment_action;
      View vPrinonoCreateTicketCommentAction = ViewBindings.findChildViewById(rootView, id);
      if (vPrinonoCreateTicketCommentAction == null) {
        break missingId;
      }

      id = R.id.v_prinono_create_ticket_tags_action;
      View vPrinonoCreateTicketTagsAction = ViewBindings.findChildViewById(rootView, id);
      if (vPrinonoCreateTicketTagsAction == null) {
        break missingId;
      }

      // The View cast always succeeds, so a root of any class is accepted. Execution reaches this
      // point only when all thirty-two lookups have returned non-null.
      return new PrinonoCreateTicketBinding((View) rootView, carIcon, commentIcon, costIcon, dateIcon, tagsIcon, timeIcon, commentAction, tagsAction, llPrinonoCreateTicketButton, llPrinonoCreateTicketCar, llPrinonoCreateTicketComment, llPrinonoCreateTicketCost, llPrinonoCreateTicketDate, llPrinonoCreateTicketDestination, llPrinonoCreateTicketOrigin, llPrinonoCreateTicketTags, llPrinonoCreateTicketTime, progressBar, destinationLabel, originLabel, carValue, commentValue, costValue, dateValue, destinationValue, submitLabel, hintText, originValue, tagsValue, timeValue, vPrinonoCreateTicketCommentAction, vPrinonoCreateTicketTagsAction);
    }
    // Reached only after a break; getResourceName turns the saved numeric id into its
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
