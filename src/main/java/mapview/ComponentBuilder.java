/*
 * Binds the offer top sheet: a LinearLayout root with four TextViews for the distance and time to
 * the order and along the route. inflate creates R.layout.view_offer_top_sheet_map and hands the
 * root to bind. bind looks up each view in order and builds the binding once all four exist, or
 * throws a NullPointerException with the first missing id's resource name. bind also works on a
 * root that is already inflated, such as the sheet included in a larger layout.
 */
package mapview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_offer_top_sheet_map.xml, the top sheet that view_offer.xml includes as offer_top_sheet_map. */
public final class ComponentBuilder implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTopSheetMapDistanceToOrder;

  @NonNull
  public final TextView tvTopSheetMapRouteDistance;

  @NonNull
  public final TextView tvTopSheetMapRouteTime;

  @NonNull
  public final TextView tvTopSheetMapTimeToOrder;

  public ComponentBuilder(@NonNull LinearLayout root,
      @NonNull TextView tvTopSheetMapDistanceToOrder,
      @NonNull TextView tvTopSheetMapRouteDistance,
      @NonNull TextView tvTopSheetMapRouteTime,
      @NonNull TextView tvTopSheetMapTimeToOrder, int variant) {
    // variant: the number the callers pass from the decompiled merged class; this binding has one form.
    this.root = root;
    this.tvTopSheetMapDistanceToOrder = tvTopSheetMapDistanceToOrder;
    this.tvTopSheetMapRouteDistance = tvTopSheetMapRouteDistance;
    this.tvTopSheetMapRouteTime = tvTopSheetMapRouteTime;
    this.tvTopSheetMapTimeToOrder = tvTopSheetMapTimeToOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComponentBuilder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBuilder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching, so a true flag with a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.view_offer_top_sheet_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBuilder bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the missing view's id for the error
      // message.
      id = R.id.tv_top_sheet_map_distance_to_order;
      TextView tvTopSheetMapDistanceToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapDistanceToOrder == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_route_distance;
      TextView tvTopSheetMapRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_route_time;
      TextView tvTopSheetMapRouteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapRouteTime == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_time_to_order;
      TextView tvTopSheetMapTimeToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapTimeToOrder == null) {
        break missingId;
      }

      // rootView must itself be the LinearLayout root; binding a wrapper or a child throws
      // ClassCastException.
      return new ComponentBuilder((LinearLayout) rootView, tvTopSheetMapDistanceToOrder, tvTopSheetMapRouteDistance, tvTopSheetMapRouteTime, tvTopSheetMapTimeToOrder, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
