/*
 * Moves a Google map marker from its old position to a new one over 3000 ms, one frame per run.
 * Each run reposts itself on the handler. startTime must come from SystemClock.uptimeMillis, the
 * clock run measures against.
 */
package app.map;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/*
 * Implementation of a very simple map marker animation to take current position to a new position.
 */
public final class GoogleMarkerAnimator implements Runnable {
    public final long startTime;
    public final LinearInterpolator interpolator;
    public final LatLng newPosition;
    public final LatLng oldPosition;
    public final Marker marker;
    /** rotation */
    public final float rotation;
    public final Handler handler;

    public GoogleMarkerAnimator(final long startTime, final LinearInterpolator interpolator, final LatLng newPosition, final LatLng oldPosition, final Marker marker, final float rotation, final Handler handler) {
        super();
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.newPosition = newPosition;
        this.oldPosition = oldPosition;
        this.marker = marker;
        this.rotation = rotation;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // A linear interpolator returns its input, so t is the elapsed time divided by 3000 ms.
        // For example, 1500 ms gives t = 0.5 and puts the marker halfway.
        final float t = interpolator.getInterpolation((float) (SystemClock.uptimeMillis() - startTime)
                / 3000);
        final double lng = t * newPosition.longitude + (1 - t) * oldPosition.longitude;
        final double lat = t * newPosition.latitude + (1 - t) * oldPosition.latitude;

        marker.setRotation(rotation);
        marker.setPosition(new LatLng(lat, lng));

        // if not end of line repeat
        if (t < 1.0) {
            // About 60 frames a second until t reaches 1. The frame that reaches it posts nothing
            // more.
            handler.postDelayed(this, 16L);
        }
    }
} /* end Animator */
