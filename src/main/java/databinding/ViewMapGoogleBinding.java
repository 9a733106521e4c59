/*
 * Holds the views of the Google map layout: the root frame, the Google Play services MapView, the
 * map pin, and three card buttons for my location, route zoom and map style. There is no inflate
 * or bind here, so whoever inflates the layout must find the six views and pass them to the
 * constructor. getRoot returns the frame given as root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.MapView;

/** View binding of view_map_google.xml (GoogleMapView looks the views up itself). */
public final class ViewMapGoogleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CardView cvMapGoogleMyLocation;

  @NonNull
  public final CardView cvMapGoogleRouteZoom;

  @NonNull
  public final CardView cvMapGoogleStyle;

  @NonNull
  public final ImageView ivMapPin;

  @NonNull
  public final MapView mapGoogle;

  public ViewMapGoogleBinding(@NonNull FrameLayout root,
      @NonNull CardView cvMapGoogleMyLocation,
      @NonNull CardView cvMapGoogleRouteZoom,
      @NonNull CardView cvMapGoogleStyle,
      @NonNull ImageView ivMapPin,
      @NonNull MapView mapGoogle) {
    this.root = root;
    this.cvMapGoogleMyLocation = cvMapGoogleMyLocation;
    this.cvMapGoogleRouteZoom = cvMapGoogleRouteZoom;
    this.cvMapGoogleStyle = cvMapGoogleStyle;
    this.ivMapPin = ivMapPin;
    this.mapGoogle = mapGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
