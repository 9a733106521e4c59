/*
 * Caches taximeter sessions by key and persists them in the "QuanetroList" shared preferences. The
 * restoring constructor rebuilds each saved session from its note and saved fields, replays its
 * sorted points and derives its state. saveField writes those fields, and remove deletes a session
 * from both memory and preferences. The other constructor wraps a character buffer instead, and
 * only append works on that form.
 */
package quanetro.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.domain.quanetro.GeoPoint2;
import ru.aldera.hivetaxidriverapp.domain.quanetro.PointComparator;
import ru.aldera.hivetaxidriverapp.domain.quanetro.TariffConfig;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroNote;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession;
import sensors.GravitySensor;

public class QuanetroCache {

    public static QuanetroCache instance;

    /**
     * Creates an empty, non-restoring cache on the first call; later calls return the same object.
     */
    public static QuanetroCache getInstance() {
        if (instance == null)
            instance = new QuanetroCache(false);
        return instance;
    }

    public boolean loaded;

    /**
     * Holds either a ConcurrentHashMap of sessions or a CharBuffer, depending on the constructor.
     * Methods cast it to the type they expect, so calling a method meant for the other form throws
     * ClassCastException.
     */
    public final Object entries;

    public QuanetroCache(CharBuffer buffer) {
        this.entries = buffer;
        this.loaded = true;
    }

    /**
     * When restore is true, rebuilds sessions from the "QuanetroList" preferences. Keys used:
     * "quanetroIds" is the set of session keys, "I"+key is the note JSON, and "A"+key+field are
     * per-session fields written by saveField().
     */
    public QuanetroCache(boolean restore) {
        this.entries = new ConcurrentHashMap<String, QuanetroSession>();
        this.loaded = true;

        if (restore) {
            loaded = true;
            // восстановить тексты таксометров и не завершённые поездки
            SharedPreferences preferences = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE);
            Set<String> sessionKeys = preferences.getStringSet("quanetroIds", new HashSet<String>());
            // With no saved keys, restore ends at once with loaded false and an empty map.
            if (sessionKeys.size() == 0) {
                loaded = false;
                return;
            }

            for (String sessionKey : sessionKeys) {
                String noteJson = preferences.getString("I" + sessionKey, null);
                if (noteJson == null)
                    continue;
                QuanetroNote note = new Gson().fromJson(noteJson, QuanetroNote.class);
                String noteText = note.text;
                String noteTitle = note.title;
                TariffConfig tariff = null;
                // Only notes titled "classic" produce a tariff; sessions with any other title are
                // skipped and not restored.
                if (noteTitle.equals("classic")) {
                    tariff = new Gson().fromJson(noteText, TariffConfig.class);
                    tariff.prepareFunctions();
                }
                if (tariff == null)
                    continue;
                QuanetroSession session = new QuanetroSession(tariff);
                session.sessionKey = sessionKey;
                String prefix = "A" + sessionKey;
                // Scans every preference key for this session's prefix. "spoint <time>" values are
                // parsed as integers and "fare <time>" values as TariffConfig JSON, and both are
                // queued as pending points.
                for (String key : preferences.getAll().keySet()) {
                    if (!key.startsWith(prefix))
                        continue;
                    key = key.substring(prefix.length());
                    String value = preferences.getString(prefix + key, null);
                    if (key.equals("start"))
                        session.startTime = Long.parseLong(value);
                    else if (key.startsWith("spoint ")) {
                        long time = Long.parseLong(key.substring(7));
                        int k = Integer.parseInt(value);
                        session.pendingPoints.add(new GeoPoint2(time, k));
                    } else if (key.startsWith("fare ")) {
                        long time = Long.parseLong(key.substring(5));
                        TariffConfig point = new Gson().fromJson(value, TariffConfig.class);
                        session.pendingPoints.add(new GeoPoint2(point, time));
                    }
                }

                synchronized (session) {
                    session.bus.register(session);
                    if (session.motionSensor == null) {
                        (session.motionSensor = new GravitySensor()).start();
                    }
                    if (!session.isContractMode()) {
                        session.notifier.appendWaypoint(session.getDriverId(), session.locationSource.getLocation(),
                                "\u0440\u0435\u0441\u0442\u0430\u0440\u0442 \u0442\u0430\u043a\u0441\u043e\u043c\u0435\u0442\u0440\u0430 (\u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435)",
                                1);
                    }
                    // The point list is rebuilt from scratch: first a start point at the current
                    // tariff and start time, then the pending points replayed in PointComparator
                    // order.
                    GeoPoint2 startPoint = new GeoPoint2(session.currentTariff, session.startTime);
                    session.points.clear();
                    session.points.add(startPoint);
                    if (session.pendingPoints.size() > 1) {
                        Collections.sort(session.pendingPoints, new PointComparator(1));
                    }
                    // loadPoints gives the starting state, which each applyPoint call takes and
                    // returns. The final value maps 1 to session state 3, 3 to state 4, and
                    // anything else to state 2.
                    int pointState = session.loadPoints();
                    for (GeoPoint2 pending : (ArrayList<GeoPoint2>) session.pendingPoints) {
                        pointState = session.applyPoint(pointState, pending);
                    }
                    if (pointState != 1) {
                        if (pointState != 3) {
                            session.state = 2;
                        } else {
                            session.state = 4;
                        }
                    } else {
                        session.state = 3;
                    }
                    session.pendingPoints.clear();
                    // pendingPoints is set to null after the replay, so it is only usable during
                    // restore.
                    session.pendingPoints = null;
                }
                ((ConcurrentHashMap<String, QuanetroSession>) entries).put(session.sessionKey, session);
                // loaded ends false once any session has been stored.
                loaded = false;
            }
        }
    }

    /**
     * Returns null for an unknown session ID.
     */
    public synchronized QuanetroSession getQuanetro(String sessionId) {
        return ((ConcurrentHashMap<String, QuanetroSession>) entries).get(sessionId);
    }

    public void prepare() {
        this.loaded = false;
    }

    public void append(char c) {
        CharBuffer cb = (CharBuffer) entries;
        // Grows the buffer if needed so that index size is writable before the write and
        // post-increment.
        cb.ensureCapacity(cb.size, 1);
        char[] array = (char[]) cb.chars;
        array[cb.size++] = c;
    }

    public synchronized void remove(String id) {
        // A null or unknown ID returns before preferences are touched.
        if (id == null) {
            return;
        }

        Map<String, QuanetroSession> sessionMap = ((ConcurrentHashMap<String, QuanetroSession>) entries);
        if (!sessionMap.containsKey(id))
            return;

        QuanetroSession session = sessionMap.remove(id);
        if (session != null) {
            session.stop();
        }

        SharedPreferences preferences = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE);
        Set<String> quanetroIds = preferences.getStringSet("quanetroIds", new HashSet<String>());
        // The set is copied because the one returned by getStringSet must not be modified in
        // place.
        quanetroIds = new HashSet<>(quanetroIds);
        quanetroIds.remove(id);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("quanetroIds", quanetroIds);
        editor.remove("I" + id);

        // удаляем все записи сессии с префиксом "A"
        String prefix = "A".concat(id);
        for (String key : preferences.getAll().keySet()) {
            if (!key.startsWith(prefix))
                continue;
            String field = key.substring(prefix.length());
            // Only the three field forms that restore reads are removed; other keys with this
            // prefix stay.
            if (field.equals("start") || field.startsWith("spoint ") || field.startsWith("fare ")) {
                editor.remove(key);
            }
        }
        // apply writes asynchronously, while the removal from memory above has already taken
        // effect.
        editor.apply();
    }

    /**
     * Writes under "A"+sessionId+name. Restore reads the value back only when name is "start",
     * "spoint <time>" or "fare <time>", and only when the session ID is listed in "quanetroIds"
     * and has an "I" note.
     */
    public synchronized void saveField(String sessionId, String name, String value) {
        SharedPreferences preferences = App.instance.container.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("A" + sessionId + name, value)
                .apply();
    }

    public void release() {
    }

    public void detach() {
    }

}
