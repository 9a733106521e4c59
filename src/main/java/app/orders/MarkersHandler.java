package app.orders;

import java.util.Iterator;

import app.map2.MapInfo;
import app.map2.StandPolygon;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

/**
 * Draws every stand polygon from the map info.
 */
public final class MarkersHandler extends s0.i implements z0.e {
    public Object event;
    public final OrdersView view;

    public MarkersHandler(OrdersView ordersView, q0.e continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        MarkersHandler markersHandler = new MarkersHandler(this.view, continuation);
        markersHandler.event = value;
        return markersHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MarkersHandler handler = (MarkersHandler) create((MapInfo) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        MapInfo mapInfo = (MapInfo) this.event;
        // Null map info or a map that is not created yet draws nothing.
        if (mapInfo != null) {
            CommonMapView commonMapView = this.view.mapView;
            if (commonMapView != null) {
                Iterator it = mapInfo.stands.iterator();
                while (it.hasNext()) {
                    StandPolygon standPolygon = (StandPolygon) it.next();
                    commonMapView.drawStand(standPolygon.coordinates, standPolygon.isActive, standPolygon.name, standPolygon.standQueue);
                }
            }
        }
        return m0.q_2.a;
    }
}
