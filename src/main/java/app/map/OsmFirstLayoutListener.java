package app.map;

import android.view.View;

import org.osmdroid.views.MapView;

import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView;

/**
 * Вызывается перед отрисовкой. Срабатывает первый раз. Зачастую в самом начале. Нужен для того чтобы дождаться
 * отрисовки карты и вызвать готовность её к работе.
 */

public final class OsmFirstLayoutListener implements MapView.OnFirstLayoutListener {
    /**
     * May be null, in which case the first layout is simply ignored.
     */
    public final MapReadyListener listener;
    public final OsmMapView mapView;

    public OsmFirstLayoutListener(OsmMapView mapView, MapReadyListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    @Override
    public final void onFirstLayout(View v, int left, int top, int right, int bottom) {
        // osmdroid calls this once, on the first layout, so the map is reported ready only after
        // it has real dimensions.
        if (listener != null) listener.onMapReady();
    }
}
