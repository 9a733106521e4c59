package ru.aldera.hivetaxidriverapp.data.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.location.LastLocationProvider;
import app.location.LocationStatusCoroutine;

import kotlinx.coroutines.BuildersKt;

public final class LocationMonitorImpl$LocationReceiver extends BroadcastReceiver {
    public final LastLocationProvider tracker;

    public LocationMonitorImpl$LocationReceiver(final LastLocationProvider tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LastLocationProvider tracker = this.tracker;
        // Each broadcast starts a new status coroutine in the tracker's scope; the trailing 3 is
        // passed unchanged to the launcher.
        BuildersKt.launch(tracker.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LocationStatusCoroutine(tracker, null));
    }
}
