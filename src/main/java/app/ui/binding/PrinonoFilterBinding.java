/*
 * Wires the item_prinono_filter layout to typed references for its child views. inflate builds the
 * view tree, then bind finds each required child by resource ID and passes them all to the
 * constructor. The IDs describe five entries, date, destination, origin, tags and time, and each
 * has a select container, a clear container, an action icon and a value text, plus a badge. Every
 * field is final and non-null once an instance exists, because bind throws before construction if
 * any child is absent. Callers either call inflate, or pass an already inflated root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of item_prinono_filter.xml. */
public final class PrinonoFilterBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the passed view to LinearLayout only after all
   * children were found, so a root of another type fails with ClassCastException rather than a
   * missing-ID error.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ten FrameLayouts come in clear/select pairs, one pair per entry. Each is found by its own
   * ID, so a layout that lacks either half of any pair cannot be bound.
   */
  @NonNull
  public final FrameLayout flPrinonoDateClear;

  @NonNull
  public final FrameLayout flPrinonoDateSelect;

  @NonNull
  public final FrameLayout flPrinonoDestinationClear;

  @NonNull
  public final FrameLayout flPrinonoDestinationSelect;

  @NonNull
  public final FrameLayout flPrinonoOriginClear;

  @NonNull
  public final FrameLayout flPrinonoOriginSelect;

  @NonNull
  public final FrameLayout flPrinonoTagsClear;

  @NonNull
  public final FrameLayout flPrinonoTagsSelect;

  @NonNull
  public final FrameLayout flPrinonoTimeClear;

  @NonNull
  public final FrameLayout flPrinonoTimeSelect;

  /**
   * Badges for date, tags and time are image views, while the destination and origin badges below
   * are TextViews, so code that updates a badge must use the API that matches that entry's view
   * type.
   */
  @NonNull
  public final AppCompatImageView ivPrinonoBadgeDate;

  @NonNull
  public final AppCompatImageView ivPrinonoBadgeTags;

  @NonNull
  public final AppCompatImageView ivPrinonoBadgeTime;

  /**
   * One action icon per entry, each found by its iv_prinono_*_action ID.
   */
  @NonNull
  public final AppCompatImageView ivPrinonoDateAction;

  @NonNull
  public final AppCompatImageView ivPrinonoDestinationAction;

  @NonNull
  public final AppCompatImageView ivPrinonoOriginAction;

  @NonNull
  public final AppCompatImageView ivPrinonoTagsAction;

  @NonNull
  public final AppCompatImageView ivPrinonoTimeAction;

  /**
   * Text badges exist only for destination and origin; they are the counterpart of the three image
   * badges above.
   */
  @NonNull
  public final TextView tvPrinonoBadgeDestination;

  @NonNull
  public final TextView tvPrinonoBadgeOrigin;

  /**
   * Value texts for the five entries, each found by its tv_prinono_* ID.
   */
  @NonNull
  public final TextView tvPrinonoDate;

  @NonNull
  public final TextView tvPrinonoDestination;

  @NonNull
  public final TextView tvPrinonoOrigin;

  @NonNull
  public final TextView tvPrinonoTags;

  @NonNull
  public final TextView tvPrinonoTime;

  public PrinonoFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPrinonoDateClear,
      @NonNull FrameLayout flPrinonoDateSelect,
      @NonNull FrameLayout flPrinonoDestinationClear,
      @NonNull FrameLayout flPrinonoDestinationSelect,
      @NonNull FrameLayout flPrinonoOriginClear,
      @NonNull FrameLayout flPrinonoOriginSelect,
      @NonNull FrameLayout flPrinonoTagsClear,
      @NonNull FrameLayout flPrinonoTagsSelect,
      @NonNull FrameLayout flPrinonoTimeClear,
      @NonNull FrameLayout flPrinonoTimeSelect,
      @NonNull AppCompatImageView ivPrinonoBadgeDate,
      @NonNull AppCompatImageView ivPrinonoBadgeTags,
      @NonNull AppCompatImageView ivPrinonoBadgeTime,
      @NonNull AppCompatImageView ivPrinonoDateAction,
      @NonNull AppCompatImageView ivPrinonoDestinationAction,
      @NonNull AppCompatImageView ivPrinonoOriginAction,
      @NonNull AppCompatImageView ivPrinonoTagsAction,
      @NonNull AppCompatImageView ivPrinonoTimeAction,
      @NonNull TextView tvPrinonoBadgeDestination,
      @NonNull TextView tvPrinonoBadgeOrigin,
      @NonNull TextView tvPrinonoDate,
      @NonNull TextView tvPrinonoDestination,
      @NonNull TextView tvPrinonoOrigin,
      @NonNull TextView tvPrinonoTags,
      @NonNull TextView tvPrinonoTime) {
    this.rootView = rootView;
    this.flPrinonoDateClear = flPrinonoDateClear;
    this.flPrinonoDateSelect = flPrinonoDateSelect;
    this.flPrinonoDestinationClear = flPrinonoDestinationClear;
    this.flPrinonoDestinationSelect = flPrinonoDestinationSelect;
    this.flPrinonoOriginClear = flPrinonoOriginClear;
    this.flPrinonoOriginSelect = flPrinonoOriginSelect;
    this.flPrinonoTagsClear = flPrinonoTagsClear;
    this.flPrinonoTagsSelect = flPrinonoTagsSelect;
    this.flPrinonoTimeClear = flPrinonoTimeClear;
    this.flPrinonoTimeSelect = flPrinonoTimeSelect;
    this.ivPrinonoBadgeDate = ivPrinonoBadgeDate;
    this.ivPrinonoBadgeTags = ivPrinonoBadgeTags;
    this.ivPrinonoBadgeTime = ivPrinonoBadgeTime;
    this.ivPrinonoDateAction = ivPrinonoDateAction;
    this.ivPrinonoDestinationAction = ivPrinonoDestinationAction;
    this.ivPrinonoOriginAction = ivPrinonoOriginAction;
    this.ivPrinonoTagsAction = ivPrinonoTagsAction;
    this.ivPrinonoTimeAction = ivPrinonoTimeAction;
    this.tvPrinonoBadgeDestination = tvPrinonoBadgeDestination;
    this.tvPrinonoBadgeOrigin = tvPrinonoBadgeOrigin;
    this.tvPrinonoDate = tvPrinonoDate;
    this.tvPrinonoDestination = tvPrinonoDestination;
    this.tvPrinonoOrigin = tvPrinonoOrigin;
    this.tvPrinonoTags = tvPrinonoTags;
    this.tvPrinonoTime = tvPrinonoTime;
  }

  /**
   * Meets the ViewBinding contract by returning the same root object that inflate or bind
   * received, so adding it to a container adds the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root gets no parent layout params and stays detached, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PrinonoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinonoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. With true, LayoutInflater returns the parent
    // instead of the layout's own root, and bind needs the layout's root; the parent still
    // supplies layout params. Attaching is done by addView below, which is called on parent, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prinono_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order inside the labeled block; the first lookup that returns
   * null breaks out with id still holding that child's ID. Example: fl_prinono_date_clear and
   * fl_prinono_date_select are found but fl_prinono_destination_clear is not. The third check then
   * breaks with id equal to R.id.fl_prinono_destination_clear, and the thrown message ends with
   * that ID's resource name.
   */
  @NonNull
  public static PrinonoFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so at a break it always names the view that failed.
    // Moving an assignment after its lookup would report the previous view's ID instead.
    missingId: {
      id = R.id.fl_prinono_date_clear;
      FrameLayout flPrinonoDateClear = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoDateClear == null) {
        break missingId;
      }

      id = R.id.fl_prinono_date_select;
      FrameLayout flPrinonoDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoDateSelect == null) {
        break missingId;
      }

      id = R.id.fl_prinono_destination_clear;
      FrameLayout flPrinonoDestinationClear = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoDestinationClear == null) {
        break missingId;
      }

      id = R.id.fl_prinono_destination_select;
      FrameLayout flPrinonoDestinationSelect = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoDestinationSelect == null) {
        break missingId;
      }

      id = R.id.fl_prinono_origin_clear;
      FrameLayout flPrinonoOriginClear = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoOriginClear == null) {
        break missingId;
      }

      id = R.id.fl_prinono_origin_select;
      FrameLayout flPrinonoOriginSelect = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoOriginSelect == null) {
        break missingId;
      }

      id = R.id.fl_prinono_tags_clear;
      FrameLayout flPrinonoTagsClear = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoTagsClear == null) {
        break missingId;
      }

      id = R.id.fl_prinono_tags_select;
      FrameLayout flPrinonoTagsSelect = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoTagsSelect == null) {
        break missingId;
      }

      id = R.id.fl_prinono_time_clear;
      FrameLayout flPrinonoTimeClear = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoTimeClear == null) {
        break missingId;
      }

      id = R.id.fl_prinono_time_select;
      FrameLayout flPrinonoTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoTimeSelect == null) {
        break missingId;
      }

      // The lookup order only decides which ID is reported when several views are missing: only
      // the first one in this sequence appears in the exception.
      id = R.id.iv_prinono_badge_date;
      AppCompatImageView ivPrinonoBadgeDate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoBadgeDate == null) {
        break missingId;
      }

      id = R.id.iv_prinono_badge_tags;
      AppCompatImageView ivPrinonoBadgeTags = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoBadgeTags == null) {
        break missingId;
      }

      id = R.id.iv_prinono_badge_time;
      AppCompatImageView ivPrinonoBadgeTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoBadgeTime == null) {
        break missingId;
      }

      id = R.id.iv_prinono_date_action;
      AppCompatImageView ivPrinonoDateAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoDateAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_destination_action;
      AppCompatImageView ivPrinonoDestinationAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoDestinationAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_origin_action;
      AppCompatImageView ivPrinonoOriginAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoOriginAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_tags_action;
      AppCompatImageView ivPrinonoTagsAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoTagsAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_time_action;
      AppCompatImageView ivPrinonoTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoTimeAction == null) {
        break missingId;
      }

      id = R.id.tv_prinono_badge_destination;
      TextView tvPrinonoBadgeDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoBadgeDestination == null) {
        break missingId;
      }

      id = R.id.tv_prinono_badge_origin;
      TextView tvPrinonoBadgeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoBadgeOrigin == null) {
        break missingId;
      }

      id = R.id.tv_prinono_date;
      TextView tvPrinonoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoDate == null) {
        break missingId;
      }

      id = R.id.tv_prinono_destination;
      TextView tvPrinonoDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoDestination == null) {
        break missingId;
      }

      id = R.id.tv_prinono_origin;
      TextView tvPrinonoOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoOrigin == null) {
        break missingId;
      }

      id = R.id.tv_prinono_tags;
      TextView tvPrinonoTags = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoTags == null) {
        break missingId;
      }

      id = R.id.tv_prinono_time;
      TextView tvPrinonoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoTime == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast of rootView is the last step, so it
      // can only fail once every child is known to exist.
      return new PrinonoFilterBinding((LinearLayout) rootView, flPrinonoDateClear, flPrinonoDateSelect, flPrinonoDestinationClear, flPrinonoDestinationSelect, flPrinonoOriginClear, flPrinonoOriginSelect, flPrinonoTagsClear, flPrinonoTagsSelect, flPrinonoTimeClear, flPrinonoTimeSelect, ivPrinonoBadgeDate, ivPrinonoBadgeTags, ivPrinonoBadgeTime, ivPrinonoDateAction, ivPrinonoDestinationAction, ivPrinonoOriginAction, ivPrinonoTagsAction, ivPrinonoTimeAction, tvPrinonoBadgeDestination, tvPrinonoBadgeOrigin, tvPrinonoDate, tvPrinonoDestination, tvPrinonoOrigin, tvPrinonoTags, tvPrinonoTime);
    }
    // getResourceName turns the int ID into its readable package:type/entry form, so the message
    // names the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever built: callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
