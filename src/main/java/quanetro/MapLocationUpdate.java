package quanetro;

import m0.q_2;

import app.model4.GeoPoint2;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

/**
 * Coroutine body that moves the map to each incoming location.
 */
public final class MapLocationUpdate extends s0.i implements z0.e {
    public final QuanetroHiveView view;
    public Object location;

    public MapLocationUpdate(final QuanetroHiveView view, final q0.e continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((MapLocationUpdate)create((GeoPoint2)from, (q0.e)to)).invokeSuspend(q_2.a);
    }

    @Override
    public final q0.e create(final Object from, final q0.e continuation) {
        final MapLocationUpdate mapLocationUpdate = new MapLocationUpdate(this.view, continuation);
        mapLocationUpdate.location = from;
        return mapLocationUpdate;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final r0.a_2 suspended = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(value);
        final GeoPoint2 location = (GeoPoint2)this.location;
        // A null location or a map view not yet created is skipped without error; both branches
        // return the same unit value.
        if (location != null) {
            final CommonMapView mapView = this.view.mapView;
            if (mapView != null) {
                mapView.showLocation(location);
                return q_2.a;
            }
        }
        return q_2.a;
    }
}
