/*
 * Holds one order's fare state (addresses, tariffs, cost modifiers, route and measured distance)
 * and turns it into display strings. It also starts and feeds quanetro sessions. startQuanetro
 * builds a TariffConfig for the zone of the first address, registers a session in the shared
 * QuanetroCache and saves its key and config in the "QuanetroList" preferences. onLocationChanged
 * then adds a tariff point to the cached sessions each time a location fix falls in a different
 * zone of the cost function. Coordinates come from the first address in states, or else from the
 * device's last location. lastCost and lastSecondCost hold the last zone ids, not amounts.
 */
package app.driver.orders;

import android.content.SharedPreferences;
import android.location.Location;

import ru.aldera.hivetaxidriverapp.domain.quanetro.GeoPoint2;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.location.LastLocationProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

import app.ui.util.DateUtils;
import app.tracking.TaskExecutor;
import quanetro.cache.GeometryIndex;
import quanetro.cache.QuanetroCache;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Route;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.domain.quanetro.TariffConfig;
import ru.aldera.hivetaxidriverapp.domain.quanetro.TariffFunction;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroNote;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession;

/**
 * Tracks one order's fare state, formats its cost texts and drives its quanetro sessions.
 */
public final class FareCalculator {

    public final AtomicReference distanceRef;
    public final AtomicReference timeRef;
    public final AtomicReference costRef;
    public final LastLocationProvider locationProvider;
    /**
     * Holds the measured distance in metres as a Float; getFactDistance reads it and shows it in
     * kilometres.
     */
    public final AtomicReference stateRef;
    /**
     * The order's addresses; index 0 supplies the pickup coordinates and the last entry supplies
     * getLastPointLatLng.
     */
    public final LinkedList<AddressItem> states;
    /**
     * isWaitingExpired only reports expiry while this equals 7.
     */
    public int tariffType;
    /**
     * Formatted by getFormattedCost with the costMode prefix; getTariffDetails also needs it to be
     * non-null.
     */
    public BigDecimal fixedCost;
    /**
     * Shown by getTotalFormatted without the two-decimal padding that formatMoney adds.
     */
    public BigDecimal approxCost;
    public String costMode; // "fixed", "approximate" or "minimum": selects the prefix of the formatted cost

    /**
     * These position fields start at -1 until they are set.
     */
    public int zoneId;
    public long zoneStart;
    public int tariffIndex;
    /**
     * Combined with startTimeMillis to build both quanetro session keys.
     */
    public long id;
    public int calcMode;
    public int sectionIndex;
    public long sectionStart;
    public long startTimeMillis;
    public long lastTimeMillis;
    public boolean finished;
    public String comment;
    public WS_Route route;
    public WS_Contact contact;
    public String orderId;
    public DateTime startTime;
    public boolean started;
    /**
     * isWaitingExpired dereferences this, so it must be set before the status becomes 7.
     */
    public DateTime startMoment;
    public ModifierValue modifier;
    public Boolean hasBonus;
    public Long bonusId;
    /**
     * Defaults to 30; isWaitingExpired adds waitGraceMinutes (default 5) to it.
     */
    public long waitMinutes;
    public WS_TariffDTO tariff;
    public WS_Tariff tariffInfo;
    /**
     * Maps a coordinate to a zone id for tariff; calculateTariff needs it unless the second tariff
     * and its function apply.
     */
    public GeometryIndex costFunction;
    public List<WS_TariffOption> stops;
    public boolean waiting;
    public long waitGraceMinutes;
    public boolean paused;
    public DateTime pauseStart;
    public DateTime pauseEnd;
    public int tariffVersion;
    public DateTime orderTime;
    public String paymentType;
    public boolean calculated;
    /**
     * The zone id last sent to the main session, not an amount; a fix in a different zone triggers
     * a new tariff point.
     */
    public long lastCost;
    public boolean rounded;
    // loyalty program data
    public LoyaltyProgramDataDTO loyalty;
    // second tariff
    public WS_TariffDTO secondTariff;
    public GeometryIndex secondCostFunction; // second function
    public Long secondBonusId;
    /**
     * The zone id last sent to the "Cont" session when secondCostFunction tracks zones separately.
     */
    public long lastSecondCost;
    public String tariffName;
    public String tariffCode;
    public long lastIdleMillis;
    public long nowMillis;
    public long tariffCheckId;
    /**
     * calculateTariff switches to the idle-and-minimum config when this check holds a complete
     * total on a type 1 tariff, or contains item 20.
     */
    public WS_TariffCheck checkCurrent;
    public WS_TariffCheck checkPrevious;
    public String quanetroKey;
    /**
     * Cached by getCoordinates in [longitude, latitude] order, the same order as the address
     * points.
     */
    public float[] lastCoordinates;
    /**
     * sumCost, sumDistanceCost, sumUnit and fixed together drive getTariffDetails.
     */
    public BigDecimal sumCost;
    public BigDecimal sumDistanceCost;
    public String sumUnit;
    public Boolean fixed;
    public String label;
    // The order's comment from its parameters and the included distance the parameters override,
    // both set by OrderStore.upsertOrder.
    public String orderComment;
    public Long includedDistanceOverride;

    /** Whether the order was offered as a return trip (WSMethodOrderOffer stores it in waiting). */
    public final boolean isReturnTrip() {
        return waiting;
    }

    /** The order's status (stored in tariffType by OrderStore.upsertOrder). */
    public final int getStatus() {
        return tariffType;
    }

    /** Whether the driver may decline the order (stored in hasBonus by OrderStore.upsertOrder). */
    public final boolean isDeclineAllowed() {
        return Boolean.TRUE.equals(hasBonus);
    }

    /** Whether the driver is near the first address, the taximeter screen's name for canSetWaiting. */
    public final boolean isCloseToPickup() {
        return canSetWaiting();
    }

    /**
     * App.instance and its container must exist before construction, because the location provider
     * is taken from them here.
     */
    public FareCalculator() {
        this.fixedCost = null;
        this.approxCost = null;
        this.costMode = null;
        this.zoneId = -1;
        this.zoneStart = -1L;
        this.tariffIndex = -1;
        this.sectionIndex = -1;
        this.sectionStart = -1L;
        // A snapshot of DateUtils.startTimeMillis at construction; it is not refreshed afterwards.
        this.nowMillis = DateUtils.startTimeMillis;
        this.finished = false;
        this.stateRef = new AtomicReference();
        this.comment = null;
        this.orderId = null;
        this.started = false;
        this.startMoment = null;
        this.hasBonus = Boolean.FALSE;
        this.waitMinutes = 30L;
        this.waitGraceMinutes = 5L;
        this.paused = false;
        this.tariffVersion = -1;
        this.tariffCheckId = -1L;
        this.calculated = false;
        this.rounded = false;
        this.distanceRef = new AtomicReference(null);
        this.timeRef = new AtomicReference(null);
        this.costRef = new AtomicReference(null);
        this.locationProvider = App.instance.container.getLocationProvider();
        this.states = new LinkedList();
        this.lastCoordinates = null;
    }

    /**
     * Rounds to two places HALF_UP, then formats with default-locale grouping. The default
     * NumberFormat drops trailing fraction zeros, so 12.5 becomes "12.5" and a "0" is appended to
     * give "12.50". 12 stays "12", and 12.34 stays "12.34".
     */
    public static String formatMoney(BigDecimal bigDecimal) {

        StringBuilder sb = new StringBuilder("");
        String value = NumberFormat.getInstance(Locale.getDefault()).format(
                bigDecimal.setScale(2, RoundingMode.HALF_UP));
        sb.append(value);
        if (value.length() > 1) {
            char[] chars = value.toCharArray();
            // A separator in the second-to-last position means exactly one fraction digit remains.
            // Both ',' and '.' are checked so that comma-decimal locales are padded too.
            if (chars[chars.length - 2] == ',' || chars[chars.length - 2] == '.')
                sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Returns false only when a device location, coordinates and a first address point all exist,
     * the configured limit is non-zero and the distance is at or above it. With a limit of 200, a
     * distance of 350 gives false and 150 gives true. Any missing piece gives true.
     */
    public final boolean canSetWaiting() {
        Location location = this.locationProvider.getLastLocation();
        if (location != null) {
            float[] coordinates = getCoordinates();
            if (coordinates != null) {
                Location location2 = new Location("");
                // Address coordinates are stored longitude first, so index 1 is the latitude.
                location2.setLatitude(coordinates[1]);
                location2.setLongitude(coordinates[0]);
                // Coordinates may come from the device location while states is still empty.
                if (!this.states.isEmpty() && ((AddressItem) this.states.get(0)).point != null) {
                    // distanceTo returns metres, so the configured limit is compared as metres.
                    float distance = location.distanceTo(location2);
                    float maxDistance = App.instance.container.getConfig().getFloat("config.name.max_distance_for_set_state_waiting", 0.0f);
                    // a limit of zero means no limit
                    if (maxDistance != 0.0f && !(distance < maxDistance)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Start quanetro
    public final void startQuanetro(WS_TariffDTO tariffDTO, String str, GeometryIndex geometryIndex) {
        TariffConfig calculateTariff;
        QuanetroSession session;
        // str is the cache key for the session, and tariffDTO's conditions decide the zone;
        // without a tariff, coordinates or index, nothing is started.
        float[] coordinates = getCoordinates();
        if (tariffDTO == null || coordinates == null || geometryIndex == null) return;
        float latitude = (float) coordinates[1];
        float longitude = (float) coordinates[0];
        calculateTariff = calculateTariff(tariffDTO, latitude, longitude);
        // Records the starting zone id so that onLocationChanged only reacts once a fix falls in a
        // different zone.
        this.lastCost = geometryIndex.findPropertyId(latitude, longitude, tariffDTO.conditions);
        QuanetroCache quanetroCache = QuanetroCache.getInstance();
        // Locking the singleton makes the check and the put atomic, so repeated calls with the
        // same key start at most one session. A loaded cache also leaves session null.
        synchronized (quanetroCache) {
            if (quanetroCache.loaded || ((ConcurrentHashMap) quanetroCache.entries).containsKey(str)) {
                session = null;
            } else {
                session = new QuanetroSession(calculateTariff);
                session.sessionKey = str;
                ((ConcurrentHashMap) quanetroCache.entries).put(str, session);
                SharedPreferences sharedPreferences = App.instance.container.context.getSharedPreferences("QuanetroList", 0);
                // The set from getStringSet is copied before adding, because SharedPreferences
                // does not allow that set to be changed in place.
                Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet("quanetroIds", new HashSet()));
                stringSet.add(str);
                QuanetroNote quanetroNote = new QuanetroNote();
                quanetroNote.title = "classic";
                quanetroNote.text = new Gson().toJson(calculateTariff);
                // Saves the key in "quanetroIds" and the config, wrapped in a note as JSON, under
                // "I" plus the key.
                sharedPreferences.edit().putStringSet("quanetroIds", stringSet).putString("I" + str, new Gson().toJson(quanetroNote)).apply();
            }
        }
        // The session is started outside the lock, using the time held in
        // DateUtils.startTimeMillis.
        if (session != null) {
            session.start(calculateTariff, DateUtils.startTimeMillis);
        }
    }

    /**
     * The key of the second session, which is fed with secondTariff points.
     */
    public final String getContId() {
        // This is the quanetro id with a "Cont" suffix: startTimeMillis 1000 and id 5
        // give "1000 5Cont".
        return startTimeMillis + " " + id + "Cont";
    }

    /**
     * The key under which the main session is cached; getContId builds its key from the same two
     * values.
     */
    public final String getQuanetroId() {
        return startTimeMillis + " " + id;
    }

    // Coordinates of the last address, if known
    public final LatLng getLastPointLatLng() {
        // states must not be empty, because get on an empty LinkedList throws. A null entry or any
        // null link in the chain returns null.
        AddressItem item = (AddressItem) this.states.get(this.states.size() - 1);
        if (item != null) {
            WS_AddressPoint point = item.point;
            if (point != null) {
                WS_AddressPoint.GjPoint gjPoint = point.point;
                if (gjPoint != null) {
                    float[] coordinates = gjPoint.coordinates;
                    if (coordinates != null) {
                        // Coordinates are stored longitude first, so they are swapped into
                        // LatLng's latitude-first order.
                        return new LatLng(coordinates[1], coordinates[0]);
                    }
                }
            }
        }
        return null;
    }

    public final String getTotalFormatted() {
        if (this.approxCost == null) {
            return null;
        }
        // Uses the locale's grouping and keeps up to three fraction digits, without formatMoney's
        // padding.
        return NumberFormat.getInstance(Locale.getDefault()).format(this.approxCost);
    }

    // Formatted final cost
    public final String getFormattedCost() {
        if (this.fixedCost == null) {
            return null;
        }
        String str = this.costMode;
        // costMode must be set whenever fixedCost is, or this throws. An unknown mode gets no
        // prefix: fixedCost 150.5 with "approximate" gives "~ 150.50".
        Objects.requireNonNull(str);
        switch (str) {
            case "approximate":
                return "~ " + formatMoney(this.fixedCost);
            case "fixed":
                return "= " + formatMoney(this.fixedCost);
            case "minimum":
                return "\u2265 " + formatMoney(this.fixedCost);
            default:
                return formatMoney(this.fixedCost);
        }
    }

    // Cost modifier text: an amount for "add", a percentage for "multiply"
    public final String getModifierText() {
        ModifierValue modifierValue = this.modifier;
        if (modifierValue != null) {
            String str = modifierValue.type;
            Objects.requireNonNull(str);
            char c = 65535;
            // Matches the type by its hash, then by equals. For any other type c stays 65535, so
            // the second switch falls through to null.
            switch (str.hashCode()) {
                case 96417:
                    if (str.equals("add")) {
                        c = 0;
                        break;
                    }
                    break;
                case 653829668:
                    if (str.equals("multiply")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    // Negative add amounts yield null rather than a text.
                    if (this.modifier.value.floatValue() >= 0.0f)
                        return formatMoney(this.modifier.value);
                    break;
                case 1:
                    // A multiply factor becomes a percentage: 1.15 becomes 0.15, then 15.00, which
                    // shows as "15%". 1.125 shows as "12.50%", and factors below 1 yield null.
                    BigDecimal subtract = this.modifier.value.subtract(BigDecimal.ONE);
                    if (subtract.floatValue() >= 0.0f) {
                        RoundingMode roundingMode = RoundingMode.HALF_UP;
                        BigDecimal scale = subtract.multiply(new BigDecimal(100)).setScale(2, roundingMode);
                        scale.setScale(2, roundingMode);
                        return scale.toString().replace(",00", "").replace(".00", "") + "%";
                    }
                    break;
            }
        }
        return null;
    }

    // Tariff description: a percentage and/or an amount
    public final String getTariffDetails() {
        Boolean isFixed;

        // Details are built only while a fixedCost exists and the order is not marked fixed; a
        // null flag counts as not fixed.
        if ((this.fixedCost != null && ((isFixed = this.fixed) == null || !isFixed.booleanValue()))) {

            StringBuilder builder = new StringBuilder();
            if (this.sumDistanceCost != null) {
                builder.append(this.sumDistanceCost);
                builder.append("%");
            }
            if (this.sumCost != null) {
                if (this.sumUnit != null && this.sumDistanceCost != null) {
                    // With sumDistanceCost 10 and sumCost 50, the unit "sum" gives "10% + 50.00"
                    // and any other unit gives "10% / 50.00".
                    builder.append("sum".equals(this.sumUnit) ? " + " : " / ");
                }
                builder.append(formatMoney(this.sumCost));
            }

            String result = builder.toString();
            // An empty result or a bare "0" is reported as null.
            if (!result.isEmpty() && !result.equals("0")) {
                return result;
            }
        }
        return null;
    }

    public final String getDistanceKm() {
        WS_Route route = this.route;
        if (route != null) {
            if (route.distance != null) {
                // Rounds to one place and drops a ".0" ending: 12.36 gives "12.4" and 12.04 gives
                // "12".
                return new BigDecimal(route.distance.doubleValue()).setScale(1, RoundingMode.HALF_UP).toString().replace(",0", "").replace(".0", "");

            }
        }
        return null;
    }

    // Actual distance in kilometres
    public final String getFactDistance() {
        Float fl = (Float) this.stateRef.get();
        if (fl == null) {
            return null;
        }
        // Metres become kilometres with one decimal: 2360 gives "2.4" and 3000 gives "3".
        return new BigDecimal((double) (fl.floatValue() / 1000.00f)).setScale(1, RoundingMode.HALF_UP).toString().replace(",0", "").replace(".0", "");
    }

    public final float[] getCoordinates() {
        try {
            // An empty states list or any null link throws here. The exception is printed and the
            // value from an earlier call is kept.
            this.lastCoordinates = ((AddressItem) this.states.get(0)).point.point.coordinates;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device location is used only when no coordinates have ever been found.
        if (this.lastCoordinates == null) {
            Location location = this.locationProvider.getLastLocation();
            if (location != null) {
                // Stored longitude first to match the address coordinate order.
                this.lastCoordinates = new float[2];
                this.lastCoordinates[1] = (float) location.getLatitude();
                this.lastCoordinates[0] = (float) location.getLongitude();
            }
        }
        return this.lastCoordinates;
    }

    public final boolean isWaitingExpired() {
        // With the defaults of 30 and 5 minutes, this is true once DateUtils.startTimeMillis
        // reaches startMoment minus 2,100,000 ms.
        return this.tariffType == 7 && DateUtils.startTimeMillis - (this.startMoment.getMillis() - ((this.waitMinutes + this.waitGraceMinutes) * 60 * 1000)) >= 0;
    }

    public final TariffConfig calculateTariff(WS_TariffDTO tariffDTO, float latitude, float longitude) {
        TariffConfig tariffConfig = new TariffConfig();
        // Zones come from secondCostFunction only for secondTariff when that function exists;
        // otherwise costFunction is used and must be non-null.
        long findPropertyId = (tariffDTO == this.secondTariff && this.secondCostFunction != null ? this.secondCostFunction : this.costFunction).findPropertyId(latitude, longitude, tariffDTO.conditions);
        boolean fixedTotal = this.tariff != null && this.tariff.typeId == 1 && this.checkCurrent != null && this.checkCurrent.total != null && this.checkCurrent.isComplete();
        boolean hasIncludedDistance = this.checkCurrent != null && this.checkCurrent.findItem(20) != null;
        // In this branch the distance and time functions are zero, and only the idle cost and the
        // getMinimalka value apply, with a fixed speed limit of 10.
        if (fixedTotal || hasIncludedDistance) {
            tariffConfig.rate = 0.0f;
            tariffConfig.limit = 0;
            tariffConfig.firstFunction = new TariffFunction(0);
            tariffConfig.secondFunction = new TariffFunction(0);
            tariffConfig.distanceRate = tariffDTO.getCostIdle(findPropertyId);
            tariffConfig.speedLimitMode = 1;
            tariffConfig.speedLimit = 10;
            tariffConfig.speedRate = tariffDTO.getMinimalka(findPropertyId);
            tariffConfig.threshold = 0;
            tariffConfig.kind = 0;
        } else {
            tariffConfig.rate = 0.0f;
            tariffConfig.limit = 0;
            tariffConfig.firstFunction = new TariffFunction(tariffDTO.getCostDist(findPropertyId));
            tariffConfig.secondFunction = new TariffFunction(tariffDTO.getCostTime(findPropertyId));
            tariffConfig.distanceRate = tariffDTO.getCostIdle(findPropertyId);
            boolean calcTypeIs3 = false;
            WS_GeometryConditions findCondition = this.tariff != null ? this.tariff.findCondition(findPropertyId) : null;
            // The calculation type comes from this.tariff's condition for the zone when one is
            // found, else from the DTO; type 3 selects speedLimitMode 0.
            if ((findCondition == null ? tariffDTO.getCalcType(findPropertyId) == 3 : findCondition.calcTypeId == 3)) {
                calcTypeIs3 = true;
            }
            tariffConfig.speedLimitMode = calcTypeIs3 ? 0 : 1;
            tariffConfig.speedLimit = tariffDTO.getSpeedLimit();
            tariffConfig.speedRate = tariffDTO.getMinimalka(findPropertyId);
            tariffConfig.threshold = 0;
            // A non-zero minimalka type selects kind 2, and zero selects kind 1.
            tariffConfig.kind = tariffDTO.getMinimalkaType(findPropertyId) != 0 ? 2 : 1;
        }
        // The zone id travels with the config so that the session knows which zone it applies to.
        tariffConfig.extraId = findPropertyId;
        return tariffConfig;
    }

    public final void onLocationChanged(double latitude, double longitude) {
        QuanetroSession quanetro;
        QuanetroSession rentenex;
        long findPropertyId;
        if (this.tariff != null && this.costFunction != null) {
            long findPropertyId2 = this.costFunction.findPropertyId((float) latitude, (float) longitude, this.tariff.conditions);
            // A fix in the same zone adds nothing. lastCost changes only when the main session
            // exists, so a missing session is retried on the next fix.
            if (findPropertyId2 != this.lastCost) {
                quanetro = QuanetroCache.getInstance().getQuanetro(getQuanetroId());
                if (quanetro != null) {
                    TariffConfig calculateTariff = calculateTariff(this.tariff, (float) latitude, (float) longitude);
                    // The zone's tariff is added as a tariff-change point on the executor, so the
                    // location callback is not blocked by the recalculation.
                    TaskExecutor.executor.submit(() -> quanetro.addPoint(new GeoPoint2(calculateTariff, DateUtils.startTimeMillis)));
                    this.lastCost = findPropertyId2;
                }
                // the "Cont" quanetro is recalculated with the second tariff as well
                QuanetroSession contQuanetro = QuanetroCache.getInstance().getQuanetro(getContId());
                // Without a separate secondCostFunction, the "Cont" session follows the main
                // function's zone changes, using secondTariff prices.
                if (quanetro != null && contQuanetro != null && this.secondTariff != null && this.secondCostFunction == null) {
                    TariffConfig contTariff = calculateTariff(this.secondTariff, (float) latitude, (float) longitude);
                    TaskExecutor.executor.submit(() -> contQuanetro.addPoint(new GeoPoint2(contTariff, DateUtils.startTimeMillis)));
                }
            }
        }
        // With its own secondCostFunction, the "Cont" session tracks zones independently through
        // lastSecondCost, which changes only when that session exists.
        if (this.secondTariff != null && this.secondCostFunction != null && (findPropertyId = this.secondCostFunction.findPropertyId((float) latitude, (float) longitude, this.secondTariff.conditions)) != this.lastSecondCost && (rentenex = QuanetroCache.getInstance().getQuanetro(getContId())) != null) {
            TariffConfig calculateTariff2 = calculateTariff(this.secondTariff, (float) latitude, (float) longitude);
            TaskExecutor.executor.submit(() -> rentenex.addPoint(new GeoPoint2(calculateTariff2, DateUtils.startTimeMillis)));
            this.lastSecondCost = findPropertyId;
        }
    }
}
