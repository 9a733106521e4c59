/*
 * Records a taximeter run as a time-ordered list of points and prices it. start seeds the list
 * with a tariff point and registers on the bus. From then on, onNewLocation appends GPS fixes on
 * the executor, while setIdleState, togglePause and the automatic stop insert idle marks. addPoint
 * caches marks and tariff points, and saveLocation stores fixes in the database. calculate walks
 * the list, chaining one QuanetroSegment per point, then publishes a QuanetroFare. calculate, the
 * idle and start/stop methods and the location task lock the session, and stop returns state to 0.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.location.Location;

import com.google.gson.Gson;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.squareup.otto.Subscribe;

import app.location.LastLocationProvider;
import app.config.RemoteConfig;
import app.driver.orders.DriverState;
import app.driver.orders.FareCalculator;
import app.tracking.TaskExecutor;
import app.tracking.TrackRecorder;
import app.tracking.GpxExportTask;
import app.ui.util.DateUtils;
import db.AppDatabase;
import events.FareEvents;
import sensors.GravitySensor;
import quanetro.cache.QuanetroCache;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAccuracySensor;
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * Holds one quanetro run: the in-memory point list, the idle state machine and the persisted
 * progress. The state field takes 0 when stopped, 2 when counting, 3 during idle and 4 when idle
 * is paused.
 */
public final class QuanetroSession {

    public final DriverState tariffCache;
    public final RemoteConfig config;
    public final LastLocationProvider locationSource;
    public final AppDatabase tripDatabase;
    public final TrackRecorder notifier;
    public final HiveBus bus;
    /**
     * Time-ordered track of fixes, idle marks and tariff points; addPoint keeps the timestamps
     * strictly increasing.
     */
    public final ArrayList<GeoPoint2> points;
    /**
     * Marks and tariff points that loadPoints merges into the rebuilt track by time; they must be
     * sorted oldest first, because only the head is compared.
     */
    public ArrayList<GeoPoint2> pendingPoints;

    public TariffConfig currentTariff;

    public String sessionKey;
    public long startTime;
    /**
     * Set when onNewLocation ends idle automatically; cleared by the next fix outside idle or by a
     * flagged recalculation.
     */
    public boolean needsReset;
    public int state;

    /**
     * Time the current idle began; calculate measures the grace window from it.
     */
    public long pauseTime;
    /**
     * pausedPoint is the fix that was last when idle began; onNewLocation ends idle once a new fix
     * is over 60 m from it. lastPoint is the newest appended fix.
     */
    public GeoPoint2 pausedPoint, lastPoint;
    public GravitySensor motionSensor;

    /**
     * Stays true while calculate runs, so tryCalculate skips overlapping requests.
     */
    public boolean calculating;
    /**
     * Turns true after the first calculate finishes; until then tryCalculate only schedules work
     * and updateIdle does nothing.
     */
    public final AtomicBoolean ready;

    /**
     * Takes shared services from the app container. State 0 and ready false mean nothing runs
     * until start and a first calculation.
     */
    public QuanetroSession(TariffConfig tariff) {
        this.tariffCache = App.instance.container.getDriverState();
        this.config = App.instance.container.getRemoteConfig();
        this.locationSource = App.instance.container.getLastLocationProvider();
        this.tripDatabase = (AppDatabase) App.instance.container.tripDatabase.get();
        this.notifier = (TrackRecorder) App.instance.container.trackRecorder.get();
        this.bus = App.instance.container.getBus();

        this.points = new ArrayList<>();
        this.pendingPoints = new ArrayList<>();
        this.needsReset = false;
        this.state = 0;
        this.pauseTime = 0;
        this.currentTariff = tariff;
        this.calculating = false;
        this.ready = new AtomicBoolean(false);
    }

    /**
     * Locks the session and then the database, which is the same database lock the other progress
     * writes take.
     */
    public final synchronized void saveLocation(long ts, double lat, double lon, String sessionKey,
                                                String driverId, String tariffId, String bearing, String speed, String accuracy,
                                                String provider) {
        synchronized (tripDatabase) {
            tripDatabase.insertProgress(ts, lat, lon, sessionKey, driverId, tariffId, bearing, speed, accuracy, provider);
        }
    }

    /**
     * The list must not be empty, which start guarantees. A timestamp that is not later than the
     * last one is moved past it, e.g. last 1000 and new 1000 gives 1001. Marks are cached as
     * "spoint <time>" with their state, and tariff points as "fare <time>" with their JSON; plain
     * fixes are not cached here.
     */
    public final void addPoint(GeoPoint2 newPoint) {
        GeoPoint2 lastPoint = points.get(points.size() - 1);
        if (newPoint.timeMs <= lastPoint.timeMs) newPoint.timeMs = lastPoint.timeMs + 1;
        points.add(newPoint);
        if (newPoint.state != 0) {
            String key = String.format("spoint %d", newPoint.timeMs);
            String val = String.format("%d", newPoint.state);
            QuanetroCache.getInstance().saveField(sessionKey, key, val);
        } else if (newPoint.tariff != null) {
            String key = String.format("fare %d", newPoint.timeMs);
            String val = new Gson().toJson(newPoint.tariff);
            QuanetroCache.getInstance().saveField(sessionKey, key, val);
        }
    }

    /**
     * Does nothing when stopped or busy. Once ready, it computes on the calling thread and returns
     * the fare. Before that, with a positive clock, it queues a calculation on the executor and
     * returns null; that calculation's finally then sets ready.
     */
    public final QuanetroFare tryCalculate(FareCalculator helper) {
        if (state != 0 && !calculating) {
            if (ready.get()) {
                return calculate(helper, DateUtils.startTimeMillis);
            } else if (DateUtils.startTimeMillis > 0) {
                TaskExecutor.executor.execute(() -> {
                    ready.set(false);
                    calculate(helper, DateUtils.startTimeMillis);
                });
            }
        }
        return null;
    }

    /**
     * Returns null without a tariff for the current mode. Any return, including an early null,
     * still clears calculating and sets ready in the finally block.
     */
    public final synchronized QuanetroFare calculate(FareCalculator helper, long now) {
        WS_TariffDTO tariff = isContractMode() ? helper.secondTariff : helper.tariff;
        if (tariff == null) return null;

        calculating = true;
        try {
            QuanetroFare fare = new QuanetroFare();
            // The config value is in seconds and truncated to an int, e.g. 10.7 becomes 10000 ms.
            long idleGrace = ((int) config.getFloat("config.name.driver_quanetro_idletime_button_safe_interval", 0f)) * 1000L;
            boolean safeZone = (now - pauseTime) <= idleGrace;
            // While idle is running inside the window, the fare reports the grace still left: a
            // pause 4000 ms before now with a 10000 ms window leaves 6000.
            if (state == 3 && safeZone) {
                fare.idlePaid = true;
                fare.idleMillis = idleGrace - (now - pauseTime);
            }

            fare.mode = state;

            FareTotals currentTotals = null;
            TariffConfig currentTariff = null;
            QuanetroSegment prevSegment = null;
            GeoPoint2 prevPoint = null;

            int prevState = 0;
            int currState = 0;

            int pointsCount = points.size();
            for (int i = 0; i < pointsCount; i++) {
                GeoPoint2 currentPoint = points.get(i);

                // Totals begin with the first tariff point's key, or 0 when extraId is null.
                if (currentTotals == null && currentPoint.tariff != null)
                    currentTotals = fare.getItem(currentPoint.tariff.extraId != null ? currentPoint.tariff.extraId : 0L);

                // An earlier result is passed on only when the segment was built for the same
                // helper.nowMillis; otherwise the new segment gets null.
                QuanetroResult uiState = currentPoint.segment == null || currentPoint.segment.variant != helper.nowMillis ?
                        null : currentPoint.segment.result;

                QuanetroSegment currentSegment;
                if (prevPoint == null) {
                    if (helper.costFunction == null) return null;
                    // Coordinates are read as [lon, lat]. Without them, the last known location is
                    // used, or 0,0 when there is none.
                    float[] currentCoordinates = helper.getCoordinates();
                    double lat, lon;
                    if (currentCoordinates != null) {
                        lat = currentCoordinates[1];
                        lon = currentCoordinates[0];
                    } else {
                        Location location = locationSource.getLocation();
                        lat = location != null ? location.getLatitude() : 0;
                        lon = location != null ? location.getLongitude() : 0;
                    }
                    long propertyId = helper.costFunction.findPropertyId((float) lat, (float) lon, tariff.conditions);
                    currentSegment = new QuanetroSegment(helper, tariff, propertyId);
                    currentPoint.segment = currentSegment;
                } else {
                    // Only points after the idle start get the grace flag.
                    boolean segmentInSafeZone = safeZone && currentPoint.timeMs > pauseTime;

                    // Each segment chains from the previous one, using the absolute time gap and
                    // the distance between the two points.
                    currentSegment = new QuanetroSegment(prevSegment, Math.abs(currentPoint.timeMs - prevPoint.timeMs),
                            currentPoint.distanceTo(prevPoint), currentTariff, prevState,
                            currentTotals, uiState, segmentInSafeZone, this);
                    currentPoint.segment = currentSegment;
                }

                // A mark sets the state handed to the next segment. Any other value, such as a
                // plain fix's 0 or the start mark, leaves it unchanged.
                switch (currentPoint.state) {
                    case 1: //idle started
                        currState = 1;
                        break;
                    case 2: //idle stopped
                        currState = 0;
                        break;
                    case 3: //idle paused
                        currState = 2;
                        break;
                    case 4: //idle resumed
                        currState = 0;
                        break;
                }
                prevState = currState;
                prevPoint = currentPoint;
                prevSegment = currentPoint.segment;

                // This runs after the segment is built, so a tariff point's own segment is still
                // priced with the previous tariff and totals.
                TariffConfig tar = currentPoint.tariff;
                if (tar != null) {
                    currentTariff = tar;
                    currentTotals = fare.getItem(currentTariff.extraId != null ? currentTariff.extraId : 0L);
                }

                // only the latest 200 results are kept in memory
                if (i >= 200) {
                    // Drops the content of the result 200 points back and marks it flagged, which
                    // is the same flag checked on the final result below.
                    QuanetroResult result2drop = points.get(i - 200).segment.result;
                    result2drop.bounds = null;
                    result2drop.content = null;
                    result2drop.flagged = true;
                }
            }
            // Time since the start that the segments do not yet cover; the closing segment adds it
            // with zero distance. For example, 600000 ms since start minus 540000 covered leaves
            // 60000. At least one point must exist, which start guarantees.
            long idle = now - startTime - prevSegment.totalTime;
            fare.lastState = new QuanetroSegment(prevSegment, idle, 0, currentTariff, prevState, currentTotals, null, safeZone, this);
            fare.check = helper.checkCurrent;
            fare.fsmState = (QuanetroFsmState) fare.lastState.result.content;

            // A flagged final result discards every stored segment result and repeats the run from
            // scratch. The recursive call holds the same reentrant lock, and its finally runs
            // before this one.
            if (fare.lastState.result.flagged) {
                if (needsReset) needsReset = false;

                for (GeoPoint2 p : points) {
                    if (p.segment != null) p.segment.result = null;
                }
                return calculate(helper, now);
            }

            // Published to listeners before being returned.
            FareEvents.publish(fare);
            return (fare);
        } finally {
            calculating = false;
            ready.set(true);
        }
    }

    /**
     * Needs more than three points, and needs both newPoint and the point before the last to be
     * plain fixes; marks and tariff points are never removed.
     */
    public final synchronized void removeRedundantPoint(GeoPoint2 oldPoint, GeoPoint2 newPoint) {
        // drops the previous plain point when the sensor shows no motion or the speed is implausible
        int size = points.size();
        if (size <= 3) return;

        if (newPoint.tariff != null || newPoint.state != 0) return;
        GeoPoint2 lastPoint = points.get(size - 2);
        if (lastPoint.tariff != null || lastPoint.state != 0) return;

        boolean stillBySensor = false;
        // The device counts as still when the absolute gravity components sum to at most 0.1.
        if (motionSensor != null && motionSensor.accuracyValid) {
            float accel = Math.abs(motionSensor.gravity[0]) + Math.abs(motionSensor.gravity[1]);
            accel += Math.abs(motionSensor.gravity[2]);
            stillBySensor = !(accel > 0.1f);
        }

        float agility = 0f;
        if (stillBySensor) agility = 0f;
        else {
            float meters = newPoint.distanceTo(oldPoint);
            float seconds = Math.abs((newPoint.timeMs - oldPoint.timeMs) / 1000f);
            agility = meters / seconds;
        }

        // With speed in m/s between oldPoint and newPoint, a value below 2 or above 36 drops the
        // point before the last. So 30 m in 20 s (1.5) drops it, while 200 m in 10 s (20) keeps
        // it. Equal timestamps give infinity for a nonzero distance, which drops it, or NaN for
        // zero, which keeps it.
        if (agility < 2 || agility > 36) {
            GeoPoint2 redundantPoint = points.remove(size - 2);
            points.trimToSize();
            // Outside contract mode, the stored row with the same time is deleted too.
            if (!isContractMode())
                synchronized (tripDatabase) {
                    tripDatabase.deleteProgress(redundantPoint.timeMs);
                }
        }
    }

    /**
     * Switches counting (2) to paused (4) and back. Each switch adds a mark with state 3 or 4,
     * which calculate turns into idle state 2 or 0; any other state is left as it is.
     */
    public final synchronized void togglePause() {
        if (state == 2) {
            //pause
            addPoint(new GeoPoint2(DateUtils.startTimeMillis, 3));
            if (!isContractMode()) notifier.appendWaypoint(getDriverId(), locationSource.getLocation(),
                    "простой на паузе", 6);
            state = 4;

        } else if (state == 4) {
            //idle resumed
            if (!isContractMode()) notifier.appendWaypoint(getDriverId(), locationSource.getLocation(),
                    "возобновление просчета простоя (после паузы)", 7);
            addPoint(new GeoPoint2(DateUtils.startTimeMillis, 4));
            state = 2;
        }
    }

    /**
     * Ignored until the first calculation has finished.
     */
    public final void updateIdle(boolean starting) {
        if (ready.get()) {
            setIdleState(starting);
        }
    }

    public final synchronized void setIdleState(boolean starting) {
        // Starting from paused first resumes counting, so the call then starts idle. In every
        // other state the flag is unused, and the call toggles between counting (2) and idle (3).
        if (starting && state == 4) togglePause();

        long evenTime = DateUtils.startTimeMillis;

        if (state == 2) {
            //idle started
            if (!isContractMode()) notifier.appendWaypoint(getDriverId(), locationSource.getLocation(),
                    "включен простой", 4);
            addPoint(new GeoPoint2(DateUtils.startTimeMillis, 1));
            // The state-1 mark, the last fix as pausedPoint and pauseTime together define this
            // idle for the automatic stop and the grace window.
            pausedPoint = lastPoint;
            pauseTime = evenTime;
            state = 3;
        } else if (state == 3) {
            //idle stopped
            long safeInterval = ((int) config.getFloat("config.name.driver_quanetro_idletime_button_safe_interval", 0)) * 1000L;
            // A stop inside the safe interval undoes the idle entirely. With 10 s configured,
            // stopping after 7 s removes the start mark, while stopping after 12 s adds a stop
            // mark at that time.
            boolean zone2 = evenTime - pauseTime > safeInterval;
            if (zone2) {
                addPoint(new GeoPoint2(evenTime, 2));
                if (!isContractMode()) notifier.appendWaypoint(getDriverId(), locationSource.getLocation(),
                        "простой отключен", 5);
            } else {
                //take back a stop mark
                removeStopMark();
            }
            state = 2;
        }
    }

    public final long getDriverId() {
        // Uses the second space-separated token of sessionKey. The key must be set and that token
        // must parse as a long, or this throws.
        String[] params = sessionKey.split(" ");
        long driverId = Long.parseLong(params[1]);
        return driverId;
    }

    public final boolean isContractMode() {
        return sessionKey.endsWith("Cont");
    }

    public final void removeStopMark() {
        // Scans from the newest point backward, clearing each visited segment so that calculate
        // rebuilds it. It stops at the newest state-1 mark and turns it into a plain point; with
        // no such mark, it only clears segments.
        for (int i = points.size() - 1; i >= 0; i--) {
            GeoPoint2 point = points.get(i);
            //drop any cached data for the point
            point.segment = null;
            if (point.state == 1) {
                point.state = 0;
                QuanetroCache cache = QuanetroCache.getInstance();
                String key = sessionKey;
                String field = "spoint " + point.timeMs;
                // forget the stored idle mark of this point
                synchronized (cache) {
                    // Removes the stored entry under a key built from the session key and the same
                    // "spoint <time>" field that addPoint saved.
                    App.instance.container.context.getSharedPreferences("QuanetroList", 0).edit().remove("A" + key + field).apply();
                }
                return;
            }
        }
    }

    /**
     * Appends the stored fixes at or after startTime in time order. Before each fix, it inserts
     * the pending points whose time is not later than that fix, so marks land before it. Pending
     * points later than the last fix stay pending. Returns the last mark state seen, or 0 if there
     * is none.
     */
    public final int loadPoints() {
        int lastState = 0;

        synchronized (tripDatabase) {
            SQLiteDatabase progressDatabase = null;
            progressDatabase = tripDatabase.openDatabase();
            Cursor progressCursor = progressDatabase.query("tablProgressTaximetr", new String[]{"time", "lat", "lon"}, "time >= " + startTime, null, null, null, "time");
            if (progressCursor.moveToFirst()) {
                do {
                    long eventTime = progressCursor.getLong(0);
                    double latitude = progressCursor.getDouble(1);
                    double longitude = progressCursor.getDouble(2);
                    GeoPoint2 point = new GeoPoint2();
                    point.state = 0;
                    point.latitude = latitude;
                    point.longitude = longitude;
                    point.timeMs = eventTime;

                    while (pendingPoints.size() != 0 &&
                            pendingPoints.get(0).timeMs <= point.timeMs) {
                        GeoPoint2 pp = pendingPoints.get(0);
                        lastState = applyPoint(lastState, pp);
                        pendingPoints.remove(0);
                        pendingPoints.trimToSize();
                    }

                    points.add(point);
                } while (progressCursor.moveToNext());
                progressCursor.close();
                progressDatabase.close();
            }
        }

        return lastState;
    }

    public final int applyPoint(int lastState, GeoPoint2 point) {
        // Only marks and tariff points join the list. A state-1 mark also restores pauseTime, so
        // the grace window and the automatic stop use the stored idle start.
        if (point.state != 0 || point.tariff != null) {
            points.add(point);
        }
        if (point.state != 0) lastState = point.state;
        if (point.state == 1) pauseTime = point.timeMs;
        return lastState;
    }

    /**
     * sessionKey must already be set, since getDriverId and isContractMode read it. The gravity
     * sensor is created once and kept until stop. The list is reset to a single tariff point at
     * the given time, and registering on the bus starts the location and sensor handlers.
     */
    public final synchronized void start(TariffConfig tariff, long time) {
        if (motionSensor == null) {
            motionSensor = new GravitySensor();
            motionSensor.start();
        }

        currentTariff = tariff;
        this.startTime = time;

        this.state = 2;
        GeoPoint2 startPoint = new GeoPoint2(tariff, this.startTime);
        this.points.clear();
        points.add(startPoint);

        QuanetroCache.getInstance().saveField(sessionKey, "start", "" + this.startTime);
        bus.register(this);

        // Outside contract mode, stored progress is cleared and the current location becomes the
        // first row; a GPX export starts for a nonzero driver id, and a start waypoint is logged.
        if (!isContractMode()) {
            synchronized (tripDatabase) {
                tripDatabase.clearProgress();
            }

            Location location = locationSource.getLocation();
            if (location != null) {
                saveLocation(this.startTime, location.getLatitude(), location.getLongitude(), sessionKey,
                        String.valueOf(getDriverId()), String.valueOf(currentTariff.extraId != null ? currentTariff.extraId : 0L),
                        String.valueOf(location.getBearing()),
                        String.valueOf(location.getSpeed()),
                        String.valueOf(location.getAccuracy()),
                        location.getProvider()
                );
            }

            long driverId = getDriverId();
            if (driverId != 0L) {
                notifier.paused = false;
                TaskExecutor.executor.execute(new GpxExportTask(notifier, driverId, true));
            }
            String preambula = "старт таксометра:\n";
            String preamb = preambula + DeviceInfo.describe();
            notifier.appendWaypoint(getDriverId(), location, preamb, 0);

            // Adds the state-25 mark half a second after the clock; addPoint moves it past the
            // last point if needed.
            addPoint(new GeoPoint2(DateUtils.startTimeMillis + 500, 25));
        }
    }

    public final synchronized void stop() {
        // Unregistering stops both handlers. Releasing the sensor makes the next start create a
        // new one, and state 0 makes tryCalculate return null. The points are kept.
        bus.unregister(this);

        GravitySensor motionSensor = this.motionSensor;
        if (motionSensor != null) {
            SensorManager sensorManager = motionSensor.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(motionSensor.listener);
            }
            this.motionSensor = null;
        }

        state = 0;
    }

    @Subscribe
    public void onBusAccuracySensor(BusAccuracySensor e) {
        // Outside contract mode, logs the sensor accuracy as a waypoint with code 2; an unknown
        // value gets the bare prefix.
        String text = "";
        if (!isContractMode() && e != null) {
            switch (e.accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    text = "Датчик ускорения/движения: откл., требуется калибровка";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    text = "Датчик ускорения/движения: откл., низкая точность";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    text = "Датчик ускорения/движения: допустимая точность";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    text = "Датчик ускорения/движения: высокая точность";
                    break;
                case SensorManager.SENSOR_STATUS_NO_CONTACT:
                default:
                    text = "Датчик ускорения/движения: ";
                    break;
            }

            long driverId = getDriverId();
            Location location = locationSource.getLocation();
            notifier.appendWaypoint(driverId, location, text, 2);
        }
    }

    @Subscribe
    public void onNewLocation(BusLocationNewGood e) {
        // Ignored when stopped; the rest runs later on the executor, so this handler returns at
        // once.
        if (e == null || e.location == null) return;
        if (state == 0) {
            return;
        }

        // Runs on the executor under the session lock, so the state and points read here do not
        // change concurrently with the synchronized methods.
        TaskExecutor.executor.submit(() -> {
            synchronized (QuanetroSession.this) {
                Location location = e.location;
                GeoPoint2 lastPoint = points.get(points.size() - 1);
                // Automatic stop: while idle, once a fix is over 60 m from pausedPoint and the
                // safe interval has passed since pauseTime, a stop mark is added and needsReset is
                // set. For example, a 10 s interval, 15 s of idle and 80 m of movement ends the
                // idle.
                if (state == 3 && pausedPoint != null &&
                        location.distanceTo(pausedPoint.toLocation()) > 60 &&
                        DateUtils.startTimeMillis - pauseTime > ((int) config.getFloat("config.name.driver_quanetro_idletime_button_safe_interval", 0)) * 1000L) {

                    addPoint(new GeoPoint2(pauseTime, 2));
                    if (!isContractMode())
                        notifier.appendWaypoint(getDriverId(), locationSource.getLocation(), "простой отключен", 5);
                    state = 2;
                    needsReset = true;
                } else if (state != 3 && needsReset) {
                    needsReset = false;
                }

                // Every fix is appended, after a mark or a tariff point too (skipping it there left
                // the ride's distance at 0 from the start mark 25 on); the last fix is where idle starts.
                // While idle runs none is, so an automatic end mark follows the start mark at once.
                if (state != 3) {
                    // Outside idle, each fix becomes lastPoint. Outside contract mode it also
                    // becomes a database row tagged with the current tariff's extraId, or 0 when
                    // that is null.
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    GeoPoint2 currentPoint = new GeoPoint2(location);
                    addPoint(currentPoint);
                    this.lastPoint = currentPoint;
                    if (!isContractMode())
                        synchronized (tripDatabase) {
                            saveLocation(currentPoint.timeMs, lat, lon, sessionKey,
                                    String.valueOf(getDriverId()), String.valueOf(this.currentTariff.extraId != null ? this.currentTariff.extraId : 0L),
                                    String.valueOf(location.getBearing()),
                                    String.valueOf(location.getSpeed()),
                                    String.valueOf(location.getAccuracy()),
                                    location.getProvider());
                        }
                }
            }
        });
    }
}
