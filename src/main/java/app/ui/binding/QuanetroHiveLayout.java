/*
 * Wires the fragment_order_work_map layout, whose root is a FrameLayout, to three child containers
 * found by ID. inflate then bind is the normal path. bind throws a NullPointerException that names
 * the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of fragment_order_work_map.xml. */
public final class QuanetroHiveLayout implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * A FrameLayout, not a button widget, found by fl_order_work_map_phone.
   */
  @NonNull
  public final FrameLayout actionButton;

  /**
   * Found by owm_mapadress_cont_maps.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A LinearLayout found by owm_ride_placement.
   */
  @NonNull
  public final LinearLayout rideStatsContainer;

  public QuanetroHiveLayout(@NonNull FrameLayout root,
      @NonNull FrameLayout actionButton,
      @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout rideStatsContainer) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.rideStatsContainer = rideStatsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuanetroHiveLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuanetroHiveLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own FrameLayout. Attaching is done by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_work_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuanetroHiveLayout bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks are done in field order. If only owm_ride_placement is absent, id holds it at the
    // break and the message names it.
    missingId: {
      id = R.id.fl_order_work_map_phone;
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.owm_mapadress_cont_maps;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.owm_ride_placement;
      LinearLayout rideStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideStatsContainer == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found.
      return new QuanetroHiveLayout((FrameLayout) rootView, actionButton, contentContainer, rideStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
