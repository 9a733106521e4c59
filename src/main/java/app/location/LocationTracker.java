/*
 * Runs fused location updates behind the LocationProvider start/stop calls: start registers a
 * high-accuracy update request plus a one-time last-location lookup, and stop unregisters the
 * updates. Updates reach locationCallback, a LocationResultForwarder built around this tracker,
 * while the last-location result goes through a CallbackDispatcher2 wrapped in a CallbackAdapter.
 * locationClient is non-null only from a start that passed the permission check until the next
 * stop.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.callbacks.CallbackDispatcher2;
import app.camera.CallbackAdapter;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

/**
 * Asks for fused location updates while started and stops them on stop; it requests nothing unless
 * both location permissions are granted.
 */
public final class LocationTracker extends LocationProvider {
    public final Context context;
    public final LocationUpdateHandler onLocation;
    public final LocationUpdateHandler onFailure;
    public FusedLocationProviderClient locationClient;
    /**
     * Built once in the constructor, so stop removes the very callback instance that start
     * registered.
     */
    public final LocationResultForwarder locationCallback;

    public LocationTracker(Context context,
                           LocationUpdateHandler onLocation,
                           LocationUpdateHandler onFailure) {
        this.context = context;
        this.onLocation = onLocation;
        this.onFailure = onFailure;
        locationCallback = new LocationResultForwarder(this);
    }

    @Override
    public final void start() {
        Context context = this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);

            LocationRequest request = new LocationRequest();
            // Asks for an update about every 3000 ms but accepts them as often as every 1000 ms,
            // with no minimum distance between fixes.
            request.setInterval(3000);
            request.setFastestInterval(1000);
            request.setSmallestDisplacement(0);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Callbacks are delivered on the main looper, so the forwarder runs on the UI thread.
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
            // The last-location task can succeed with a null location when none is cached, and the
            // success listener gets that value as it is.
            Task<Location> task = client.getLastLocation();
            CallbackDispatcher2 listener = new CallbackDispatcher2(this, 6);

            task.addOnSuccessListener(new CallbackAdapter(listener, 28));
            // Set only after updates are requested, so stop removes updates only for a client that
            // actually registered them.
            this.locationClient = client;
        }
    }

    @Override
    public final void stop() {
        // Reads the field once; a second stop finds null and does nothing, and a later start
        // registers updates again.
        FusedLocationProviderClient client = locationClient;
        if (client != null) client.removeLocationUpdates(locationCallback);
        locationClient = null;
    }
}
