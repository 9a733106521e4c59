/*
 * Turns Android broadcasts into coroutine work. The receiver ignores both the context and the
 * intent's contents, and every delivery starts a LocationStatusCoroutine for the provider it was
 * built with.
 */
package ru.aldera.hivetaxidriverapp.data.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.location.LastLocationProvider;
import app.location.LocationStatusCoroutine;

import kotlinx.coroutines.BuildersKt;

public final class LocationMonitorImpl {
    public static final class LocationReceiver extends BroadcastReceiver {
        /**
         * Each coroutine runs in this provider's scope, so cancelling that scope also cancels any
         * status coroutine still running.
         */
        public final LastLocationProvider tracker;

        public LocationReceiver(final LastLocationProvider tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The local copy lets the lambda capture the provider itself rather than the whole
            // receiver. launch returns at once, so onReceive never waits for the status work.
            LastLocationProvider tracker = this.tracker;
            // Each broadcast starts a new status coroutine in the tracker's scope.
            BuildersKt.launch(tracker.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LocationStatusCoroutine(tracker).run(continuation));
        }
    }
}
