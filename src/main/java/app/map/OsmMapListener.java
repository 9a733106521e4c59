/*
 * Passes each scroll of the osmdroid map to the address chooser as a click at the map centre,
 * converted to a Google LatLng. Zoom events do nothing.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView;
import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView;

public final class OsmMapListener implements MapListener {
    public final OsmMapView mapView;

    public OsmMapListener(OsmMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final boolean onScroll(ScrollEvent event) {
        // Nothing is sent when the centre or the chooser view is null.
        IGeoPoint pos = mapView.map.getMapCenter();
        if (pos != null) {
            LatLng latLng = new LatLng(pos.getLatitude(), pos.getLongitude());
            ChooseAddressView mapClickedView = mapView.chooseAddressView;
            if (mapClickedView != null) {
                mapClickedView.onMapClicked(latLng);
            }
        }
        // Both handlers return true.
        return true;
    }

    @Override
    public final boolean onZoom(ZoomEvent event) {
        return true;
    }
}
