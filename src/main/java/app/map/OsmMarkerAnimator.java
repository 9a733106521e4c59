/*
 * Runs the same frame loop as the Google animator for an osmdroid marker. Each run blends the old
 * and new positions by elapsed time over 3000 ms, then sets position and rotation. It reposts
 * itself every 16 ms until t reaches 1.
 */
package app.map;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView;

/*
 * Implementation of a very simple map marker animation to take current position to a new position.
 */

public final class OsmMarkerAnimator implements Runnable {
    public final long startTime;
    public final LinearInterpolator interpolator;
    public final GeoPoint newPosition;
    public final IGeoPoint oldPosition;
    public final Marker marker;
    public final float rotation;
    public final Handler handler;
    public final OsmMapView mapView;

    public OsmMarkerAnimator(long startTime, LinearInterpolator interpolator, GeoPoint newPosition,
                             IGeoPoint oldPosition, Marker marker, float rotation, Handler handler,
                             OsmMapView mapView) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.newPosition = newPosition;
        this.oldPosition = oldPosition;
        this.marker = marker;
        this.rotation = rotation;
        this.handler = handler;
        this.mapView = mapView;
    }

    @Override
    public final void run() {
        // For example, 750 ms elapsed gives t = 0.25, a quarter of the way from the old point.
        final float t = interpolator.getInterpolation((float) (SystemClock.uptimeMillis() - startTime) / 3000);
        final double lng = t * newPosition.getLongitude() + (1 - t) * oldPosition.getLongitude();
        final double lat = t * newPosition.getLatitude() + (1 - t) * oldPosition.getLatitude();

        GeoPoint newPos = new GeoPoint(lat, lng);
        marker.setPosition(newPos);
        marker.setRotation(rotation);

        // if not end of line repeat
        if (t < 1.0) {
            handler.postDelayed(this, 16L);
        }

        // The map draws its overlay markers, so it is invalidated on every frame, the last one
        // included, to show each new position.
        mapView.map.invalidate();
    }

} /* end Animator */
