/*
 * Holds typed references to the filter view's RecyclerView and its SwitchButton. The inflate
 * overloads build R.layout.view_filters and pass it to bind, which requires both IDs and a
 * LinearLayoutCompat root and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_filters.xml. */
public final class FilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView rvFilter;

  /**
   * Typed as the SwitchButton widget, so the layout must use that class under sb_view_filter or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton enableSwitch;

  public FilterBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView rvFilter,
      @NonNull SwitchButton enableSwitch) {
    this.root = root;
    this.rvFilter = rvFilter;
    this.enableSwitch = enableSwitch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView follows only for attachToParent true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The list is found under rv_view_radar_list, a name unrelated to the field, so keep both in
      // step when editing the XML.
      id = R.id.rv_view_radar_list;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.sb_view_filter;
      SwitchButton enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      return new FilterBinding((LinearLayoutCompat) rootView, rvFilter, enableSwitch);
    }
    // id still holds the ID whose search failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
