/*
 * Draws the stand zones from each emitted MapInfo onto the orders map, one addZonePolygon call per
 * StandPolygon with its coordinates, active flag, name and queue. Nothing is drawn when the value
 * is null or the orders view has no map view yet, and this handler keeps nothing back for a later
 * try.
 */
package app.orders;

import java.util.Iterator;

import app.map2.MapInfo;
import app.map2.StandPolygon;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

public final class MarkersHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final OrdersView view;

    public MarkersHandler(OrdersView ordersView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = ordersView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        MarkersHandler markersHandler = new MarkersHandler(this.view, continuation);
        markersHandler.event = value;
        return markersHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MarkersHandler handler = (MarkersHandler) create((MapInfo) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MapInfo mapInfo = (MapInfo) this.event;
        if (mapInfo != null) {
            CommonMapView commonMapView = this.view.mapView;
            // The map view is read from the orders view at run time, not captured, so a map
            // created after this handler still receives later emissions.
            if (commonMapView != null) {
                // No polygon is removed here; each emission adds every stand in the list again, in
                // list order.
                Iterator it = mapInfo.stands.iterator();
                while (it.hasNext()) {
                    StandPolygon standPolygon = (StandPolygon) it.next();
                    commonMapView.addZonePolygon(standPolygon.getCoordinates(), standPolygon.isActive(), standPolygon.getName(), standPolygon.getStandQueue());
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
