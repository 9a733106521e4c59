/*
 * A collector body for a RouteData flow: create captures the emitted value, and invoke builds a
 * fresh copy and runs it at once. The body fills the four top-sheet texts, each falling back to
 * the not-available string, then draws the routes, the address markers and the driver. It zooms
 * the map last, so the fit covers everything drawn just before.
 */
package app.offer;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.location.LocationCoordinatesKt;
import app.ui.binding.OfferViewBinding;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import map.model.AddressMarkerModel;
import map.model.RouteModel;
import model.order.RouteData;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

/**
 * Renders each emitted RouteData into the offer's top sheet (times and distances) and its map (the
 * leg to the pickup, the order's route, the address markers and the driver); a null value leaves
 * the view unchanged.
 */
public final class RouteCollectorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final OfferView view;

    public RouteCollectorJob(OfferView offerView, Continuation continuation) {
        super(2, continuation);
        this.view = offerView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RouteCollectorJob routeCollectorJob = new RouteCollectorJob(this.view, completion);
        // The emitted value lives in the copy that create returns, not in the instance the flow
        // holds.
        routeCollectorJob.value = value;
        return routeCollectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RouteCollectorJob routeCollectorJob = (RouteCollectorJob) create((RouteData) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so each emission is drawn before invoke returns.
        routeCollectorJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RouteData route = (RouteData) this.value;
        if (route == null) {
            return Unit.INSTANCE;
        }
        OfferView offerView = this.view;
        OfferViewBinding binding = (OfferViewBinding) offerView.binding;
        // Both distance texts get the unit appended even when the value is missing. For example,
        // "12.5" becomes "12.5" plus a space and the km string, and the not-available text gets
        // the same suffix.
        String notAvailable = offerView.getResources().getString(R.string.not_available);
        String km = offerView.getResources().getString(R.string.distance_string);
        binding.topSheetMap.tvTopSheetMapTimeToOrder.setText(route.getTimeToOrder() != null ? route.getTimeToOrder() : notAvailable);
        binding.topSheetMap.tvTopSheetMapDistanceToOrder.setText((route.getDistanceToOrder() != null ? route.getDistanceToOrder() : notAvailable) + " " + km);
        binding.topSheetMap.tvTopSheetMapRouteTime.setText(route.getRouteTime() != null ? route.getRouteTime() : notAvailable);
        binding.topSheetMap.tvTopSheetMapRouteDistance.setText((route.getRouteDistance() != null ? route.getRouteDistance() : notAvailable) + " " + km);

        CommonMapView mapView = offerView.mapView;
        // The order's route in the primary colour, the leg from the driver in its own colour, as
        // on the order route screen.
        if (route.getDriveRoute() != null) {
            mapView.setRoute(new RouteModel(route.getDriveRoute(), R.color.button_primary));
        }
        if (route.getPickupRoute() != null) {
            mapView.setRoute(new RouteModel(route.getPickupRoute(), R.color.bg_blak));
        }
        // The markers are rebuilt from scratch on each emission, and showStandMarkers is called
        // even when the list is empty.
        ArrayList<AddressMarkerModel> markers = new ArrayList<>();
        if (route.getPoints() != null) {
            for (Pair<String, LatLng> point : route.getPoints()) {
                // Addresses without a position get no marker.
                if (point.getSecond() == null) {
                    continue;
                }
                String name = point.getFirst();
                // A null or empty address name is shown as the placeholder string, so every marker
                // that has a position gets a label.
                if (name == null || name.isEmpty()) {
                    name = offerView.getContext().getString(R.string.navi_null_adress_value);
                }
                markers.add(new AddressMarkerModel(name, point.getSecond()));
            }
        }
        mapView.showStandMarkers(markers);
        Location location = route.getLocation();
        if (location != null) {
            // The fix is converted to the app's point, with speed in km/h and bearing kept only
            // when the fix has one.
            mapView.updateDriverLocation(LocationCoordinatesKt.coordinates(location));
        }
        mapView.zoomToFitAll();
        return Unit.INSTANCE;
    }
}
