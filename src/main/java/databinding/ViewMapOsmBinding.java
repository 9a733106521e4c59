/*
 * Holds the views of the osmdroid map layout: the root frame, the osmdroid MapView, the pin, a
 * style icon and three card buttons. inflate builds the layout unattached and passes the root to
 * bind. bind finds the six children by id and throws NullPointerException naming the first one
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.osmdroid.views.MapView;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of view_map_osm.xml. */
public final class ViewMapOsmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CardView cvMapOsmMyLocation;

  @NonNull
  public final CardView cvMapOsmRouteZoom;

  @NonNull
  public final CardView cvMapOsmStyle;

  @NonNull
  public final ImageView ivMapPin;

  @NonNull
  public final ImageView ivMapStyle;

  /**
   * This is the osmdroid MapView, not the Google one held by ViewMapGoogleBinding.
   */
  @NonNull
  public final MapView mapOsm;

  public ViewMapOsmBinding(@NonNull FrameLayout root,
      @NonNull CardView cvMapOsmMyLocation,
      @NonNull CardView cvMapOsmRouteZoom,
      @NonNull CardView cvMapOsmStyle,
      @NonNull ImageView ivMapPin,
      @NonNull ImageView ivMapStyle,
      @NonNull MapView mapOsm) {
    this.root = root;
    this.cvMapOsmMyLocation = cvMapOsmMyLocation;
    this.cvMapOsmRouteZoom = cvMapOsmRouteZoom;
    this.cvMapOsmStyle = cvMapOsmStyle;
    this.ivMapPin = ivMapPin;
    this.ivMapStyle = ivMapStyle;
    this.mapOsm = mapOsm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMapOsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_map_osm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapOsmBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, if only iv_map_style is absent, the first four lookups succeed, map_osm is never
    // searched, and the message names iv_map_style's full resource name.
    missingId: {
      id = R.id.cv_map_osm_my_location;
      CardView cvMapOsmMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvMapOsmMyLocation == null) {
        break missingId;
      }
      id = R.id.cv_map_osm_route_zoom;
      CardView cvMapOsmRouteZoom = ViewBindings.findChildViewById(rootView, id);
      if (cvMapOsmRouteZoom == null) {
        break missingId;
      }
      id = R.id.cv_map_osm_style;
      CardView cvMapOsmStyle = ViewBindings.findChildViewById(rootView, id);
      if (cvMapOsmStyle == null) {
        break missingId;
      }
      id = R.id.iv_map_pin;
      ImageView ivMapPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPin == null) {
        break missingId;
      }
      id = R.id.iv_map_style;
      ImageView ivMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMapStyle == null) {
        break missingId;
      }
      id = R.id.map_osm;
      MapView mapOsm = ViewBindings.findChildViewById(rootView, id);
      if (mapOsm == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only after all six children are found, so a root of
      // another type fails with ClassCastException.
      return new ViewMapOsmBinding((FrameLayout) rootView, cvMapOsmMyLocation, cvMapOsmRouteZoom,
          cvMapOsmStyle, ivMapPin, ivMapStyle, mapOsm);
    }
    // getResourceName turns the id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
