/*
 * Handles the shift-ended socket message. It resets the driver's shift fields and clears the
 * joined chats. It stops every cached quanetro session and removes each one's entries from the
 * QuanetroList preferences. It then posts a shift-ended event. The event says whether the end was
 * requested, read from WSShiftEnd's shared flag, which is reset to false here. The session cleanup
 * runs while holding the cache object's monitor, so other code that locks the same object cannot
 * change the sessions midway.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import android.content.Context;
import android.content.SharedPreferences;

import quanetro.cache.QuanetroCache;

import app.driver.orders.DriverState;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession;

public final class WSMethodOnShiftEnded extends WSMessage {

    /**
     * Clears shift state, stops every quanetro session and wipes their stored prefs, then posts
     * the shift end.
     */
    @Override
    public void handle() {
        super.handle();
        DriverState driverState = App.instance.container.getDriverState();
        // These are the fields the shift-started handler fills: the car id goes back to -1, and
        // the call sign and initialized flag are cleared.
        driverState.carId = -1;
        driverState.callSign = null;
        driverState.initialized.set(false);
        App.instance.container.getCache().joinedChats.clear();

        QuanetroCache quanetroCache = QuanetroCache.getInstance();
        synchronized (quanetroCache) {
            // entries is cast to a map from session key to session, and each session is stopped
            // and cleaned in turn before the whole map is cleared.
            for (QuanetroSession session : ((ConcurrentHashMap<String, QuanetroSession>) quanetroCache.entries).values()) {
                String key = session.sessionKey;
                session.stop();

                SharedPreferences prefs = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE);
                // When no ids are stored, an empty set is used, so the remove below changes
                // nothing.
                Set<String> internalIds = prefs.getStringSet("quanetroIds", new HashSet<String>());

                internalIds.remove(key);
                // For each session, the key is dropped from the stored id set and the "I" + key
                // entry is removed in the same editor.
                SharedPreferences.Editor editor = prefs.edit().putStringSet("quanetroIds", internalIds)
                                                                  .remove("I" + key);
                //find any prefs for sessionKey
                for (String k : prefs.getAll().keySet()) {
                    // Because of the break, at most one key starting with "A" + key is removed for
                    // each session.
                    if (k.startsWith("A" + key)) {
                        editor.remove(k);
                        break;
                    }
                }
                // apply() writes the edits for this session as one batch, asynchronously.
                editor.apply();
            }
            ((ConcurrentHashMap<String, QuanetroSession>) quanetroCache.entries).clear();
            // The whole QuanetroList prefs file is then cleared, after the per-session edits.
            App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE).edit().clear().apply();
        }

        // The value is read and then reset to false, so the event reports what the flag held just
        // before this message.
        boolean isRequested = WSShiftEnd.isRequestShift.get();
        WSShiftEnd.isRequestShift.set(false);
        App.instance.container.getTracker().post(new BusShiftEnded(isRequested));
    }
}
