/*
 * Holds the views of the time picker layout. inflate builds the layout unattached and passes its
 * root to bind, which finds the four children by id and throws on the first one that is missing.
 * The root appears twice, as root and viewTimePicker, and each child also has a short alias, so
 * both names of a pair always hold the same view object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_time_picker.xml. */
public final class TimePickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout timePickerContainer;

  @NonNull
  public final TextView tvTimePickerNegative;

  @NonNull
  public final TextView tvTimePickerPositive;

  @NonNull
  public final TextView tvTimePickerTitle;

  @NonNull
  public final FrameLayout viewTimePicker;

  /** The children under the short names the picker view uses. */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public TimePickerBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout timePickerContainer,
      @NonNull TextView tvTimePickerNegative,
      @NonNull TextView tvTimePickerPositive,
      @NonNull TextView tvTimePickerTitle,
      @NonNull FrameLayout viewTimePicker) {
    this.root = root;
    this.timePickerContainer = timePickerContainer;
    this.tvTimePickerNegative = tvTimePickerNegative;
    this.tvTimePickerPositive = tvTimePickerPositive;
    this.tvTimePickerTitle = tvTimePickerTitle;
    this.viewTimePicker = viewTimePicker;
    // The aliases come from the same constructor arguments, so a change made through container,
    // negative, positive or title also shows through the long-named field.
    this.container = timePickerContainer;
    this.negative = tvTimePickerNegative;
    this.positive = tvTimePickerPositive;
    this.title = tvTimePickerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes from the XML. Use
    // the three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView below does the attaching, so the view passed
    // to bind is the layout's root and not the parent. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if only the positive button is absent, the first two lookups succeed, id holds
    // R.id.tv_time_picker_positive, the title is never searched, and the message ends with that
    // id's full resource name.
    missingId: {
      id = R.id.time_picker_container;
      FrameLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_negative;
      TextView tvTimePickerNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerNegative == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_positive;
      TextView tvTimePickerPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerPositive == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_title;
      TextView tvTimePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as viewTimePicker. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout viewTimePicker = (FrameLayout) rootView;

      return new TimePickerBinding((FrameLayout) rootView, timePickerContainer, tvTimePickerNegative, tvTimePickerPositive, tvTimePickerTitle, viewTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
