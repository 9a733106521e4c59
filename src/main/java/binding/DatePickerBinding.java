/*
 * Holds the views of a date picker layout and can be created in two ways. inflate creates the
 * layout and passes it to bind, while bind looks up the three required children under an existing
 * root. The FrameLayout root is stored twice, as root and as pickerRoot, and both fields point to
 * the same view. A missing child stops bind with an exception that names that child's id.
 */
package binding;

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

/** View binding of view_date_picker.xml. */
public final class DatePickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final FrameLayout pickerRoot;

  public DatePickerBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout container,
      @NonNull TextView negative,
      @NonNull TextView positive,
      @NonNull FrameLayout pickerRoot) {
    this.root = root;
    this.container = container;
    this.negative = negative;
    this.positive = positive;
    this.pickerRoot = pickerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the layout params. The view is
    // then added by hand only when attachToParent is set, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still holding that view's id. For example, if
    // tv_date_picker_positive is missing, the exception message names that resource.
    missingId: {
      id = R.id.date_picker_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // pickerRoot needs no id lookup because it is rootView cast to FrameLayout, the same object
      // as root.
      FrameLayout pickerRoot = (FrameLayout) rootView;

      return new DatePickerBinding((FrameLayout) rootView, container, negative, positive, pickerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
