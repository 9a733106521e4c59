/*
 * Reports every touch on the osmdroid map to a callback before the default overlay handling runs.
 */
package app.map;

import android.view.MotionEvent;

import app.callbacks.CallbackDispatcher2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.TilesOverlay;

public final class TouchOverlayManager extends DefaultOverlayManager {
    public final CallbackDispatcher2 touchListener;

    public TouchOverlayManager(TilesOverlay overlay, CallbackDispatcher2 touchListener) {
        super(overlay);
        this.touchListener = touchListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        // The listener sees the event first. The returned result still comes from the overlays.
        touchListener.invoke(motionEvent);
        return super.onTouchEvent(motionEvent, mapView);
    }
}
