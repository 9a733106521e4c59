/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): what the server holds, in
 * memory, seeded from stubs/server/seed.json (what a dispatcher and a fleet would hold). Not the
 * app's code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    static final Path SEED = Path.of("stubs/server/seed.json");

    final ServerStandIn server;
    /** The seed data: countries, fleets, car dictionaries, tariffs, orders, plans, news. */
    public final JsonObject seed;
    /** Drivers by identity. */
    public final Map<String, Driver> drivers = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A driver's account as the server keeps it. */
    public static final class Driver {
        public final String identity;
        /** The issued secret, base64 as the app stores it. */
        public final String secret;
        public String phone;
        public String lastName = "";
        public String firstName = "";
        public String middleName = "";
        public long id;
        public long callsign;
        /** A car account ("car" mode) signs in with call sign and PIN. */
        public String pin = "0000";
        public BigDecimal balance = BigDecimal.ZERO;
        /** The driver's cars (seed shape). */
        public final JsonArray cars = new JsonArray();
        /** The active plan's id, or null: a driver starts with none. */
        public Long activePlan;
        public boolean onShift;
        public long carId;
        // Socket: the last position sent (Location.update), null until one came.
        public Double lat;
        public Double lon;
        public boolean autoOfferMuted;
        /** Auto-offer radius in metres (AutoOffer.setMaxRadius), null for no limit. */
        public Integer maxRadius;
        /** The return trip's address (ReturnTrip.setUp), null when none. */
        public com.google.gson.JsonObject returnTripTo;
        /** The active plan's activation: its id, when it began and the orders taken under it. */
        public String activationId;
        public java.time.OffsetDateTime planStart;
        public int planOrders;
        /** The taxi stand the driver queues at, or null. */
        public Long standId;
        public long standSince;
        /** The plan that activationId, planStart and planOrders belong to. */
        public Long activationPlan;
        public String fcmToken;
        /** Test switch: the inspection the server wants before the next shift: null none, "required" (-40933),
         *  "outdated" (-40944, with a reason), "in progress" (-40934, the photos are being checked). */
        public volatile String inspection;
        /** The calls the server was asked to connect (CTI): "dispatcher +7 ..." or "client +7 ...". */
        public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Orders already offered to this driver (each is offered once). */
        public final Set<Long> offered = ConcurrentHashMap.newKeySet();
        /** Orders whose offer this driver declined (Order.offer.decline). */
        public final Set<Long> declined = ConcurrentHashMap.newKeySet();

        /** REST: the bank cards on file for withdrawals ({id, pan}; null until first read), the payouts
         *  made to them (newest last), the avatar photo and its version, the bank phone number. */
        public JsonArray bankCards;
        public final List<JsonObject> payouts = new java.util.concurrent.CopyOnWriteArrayList<>();
        public volatile byte[] avatar;
        public volatile int avatarVersion;
        public volatile String bankPhone;

        Driver(String identity, String secret) {
            this.identity = identity;
            this.secret = secret;
        }

        public String name() {
            return (lastName + " " + firstName).trim();
        }
    }

    private State(ServerStandIn server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static State seeded(ServerStandIn server) {
        try {
            return new State(server, JsonParser.parseString(Files.readString(SEED, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("no seed at " + SEED.toAbsolutePath(), e);
        }
    }

    /** The app ids (packages) the central lookup knows as this organisation's. */
    public Set<String> organisationPackages() {
        Set<String> ids = new java.util.HashSet<>();
        for (var e : seed.getAsJsonArray("organisationPackages")) ids.add(e.getAsString());
        return ids;
    }

    public String organisationCode() {
        return seed.get("organisationCode").getAsString();
    }

    /** Makes an account with a fresh identity and secret, as registration and login end. */
    public synchronized Driver newDriver(String phone) {
        byte[] key = new byte[32];
        random.nextBytes(key);
        Driver d = new Driver("driver-" + (drivers.size() + 1), Base64.getEncoder().encodeToString(key));
        d.id = drivers.size() + 1;
        d.callsign = 100 + d.id;
        d.phone = phone;
        for (var car : seed.getAsJsonArray("cars")) d.cars.add(car.deepCopy());
        drivers.put(d.identity, d);
        return d;
    }

    public Driver driverByPhone(String phone) {
        for (Driver d : drivers.values()) if (phone != null && phone.equals(d.phone)) return d;
        return null;
    }

    public Driver driver(String identity) {
        return identity == null ? null : drivers.get(identity);
    }

    /** A six-digit code, as the server would text it. */
    public String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    // --- A test's own calls: only these credit a balance or grant a plan. ---

    /** Credits the driver's balance and tells the app. */
    public void credit(Driver driver, BigDecimal amount) {
        synchronized (this) {
            driver.balance = driver.balance.add(amount);
            Socket.payment(this, driver, amount, "credit", "Пополнение баланса");
        }
        for (Socket s : server.sessions) if (s.driver == driver) s.balanceChanged();
    }

    /** The last code texted to the phone, as the driver reads it from the SMS. */
    public String codeSentTo(String phone) {
        // A registration form's code (Rest.submit) is texted to the form's phone.
        for (JsonObject form : submissions.values()) if (phone.equals(form.get("phone").getAsString())) return form.get("code").getAsString();
        return phoneCodes.get(phone);
    }

    /** Phone numbers whose account is a car account (signs in with call sign and PIN). */
    public final Set<String> carPhones = ConcurrentHashMap.newKeySet();
    /** How many times the app asked for the fleet's news (CarFleetNews.getArticles). */
    public final java.util.concurrent.atomic.AtomicInteger newsRequests = new java.util.concurrent.atomic.AtomicInteger();
    /** Refuses Session.auth with -40603, as for an app version the server no longer takes. */
    public volatile boolean outdatedApp;

    /** Grants a plan without charging it. */
    public void grantPlan(Driver driver, long planId) {
        driver.activePlan = planId;
        for (Socket s : server.sessions) if (s.driver == driver) s.planActivated(planId);
    }

    // --- REST ---

    /** The codes texted to phones for profile/verify, by phone. */
    final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    /** Twelve-digit registration codes a fleet hands out (profile/verify without a phone). */
    final Set<String> registrationCodes = ConcurrentHashMap.newKeySet();
    /** Registration forms (driver/submit) by id: the submitted body plus "code". */
    final Map<Integer, JsonObject> submissions = new ConcurrentHashMap<>();
    /**
     * The drivers' own hitchhike tickets, oldest first: id, driver (identity), originId, origin,
     * destinationId, destination, desiredDateTime, cost, comment, tags, car, and once closed
     * historyId and closedAt.
     */
    public final List<JsonObject> tickets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Inspection uploads by link id: driver, carId, and once sent files [{name, size}]. */
    public final Map<Long, JsonObject> inspections = new ConcurrentHashMap<>();
    /** The photos sent for inspections, by "linkId/fileName". */
    public final Map<String, byte[]> inspectionPhotos = new ConcurrentHashMap<>();
    /** Track uploads (track_collector.php): order_id, device_id, name, size. */
    public final List<JsonObject> tracks = new java.util.concurrent.CopyOnWriteArrayList<>();
    final java.util.concurrent.atomic.AtomicInteger restIds = new java.util.concurrent.atomic.AtomicInteger(100);

    /** A four-digit code, as the login and registration screens take it. */
    public String newShortCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** A twelve-digit registration code for a new driver, as a fleet would hand it out. */
    public String newRegistrationCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) code.append(random.nextInt(10));
        registrationCodes.add(code.toString());
        return code.toString();
    }

    /** The driver's bank cards, the fleet's cards on file (seed "withdrawal".cards) at first. */
    public synchronized JsonArray bankCards(Driver d) {
        if (d.bankCards == null) d.bankCards = seed.getAsJsonObject("withdrawal").getAsJsonArray("cards").deepCopy();
        return d.bankCards;
    }

    // --- socket ---

    /**
     * The order history: one row per completed and paid order, oldest first. Shape: driver
     * (identity), orderId, dateTime (ISO offset, completion), address and submission (pickup text),
     * destination (last address text or null), route (address texts), distance (metres, route),
     * duration (seconds of the ride), comment, cost {total, bonuses, modifierValue, commission,
     * subsidised}, total, bonuses, costCorrection, tariffId, tariffShortName, paymentMethod
     * ("cash"/"credit_card"), receipt (as in Order.closed).
     */
    public final List<JsonObject> completedOrders = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Balance operations, oldest first: id, driver (identity), date (ISO offset), amount (signed),
     * balance (after), kind ("transfer"/"plan"), comment.
     */
    public final List<JsonObject> payments = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Order chat messages by order id (chat.* Message shape: id, source, text, createdAt). */
    public final Map<Long, List<JsonObject>> chats = new ConcurrentHashMap<>();
    /** Seconds an order offer stays open. */
    public volatile long offerSeconds = 30;
    /** The fleet offers the driver to correct the destination when finishing away from it (config driver_destination_correction_offer). */
    public volatile boolean destinationCorrection;
    /** Seconds a card payment takes after an order is completed. */
    public volatile long cardPaymentSeconds = 3;
    /** Transfers begun and not yet confirmed, by transfer id: from, to (identities), amount. */
    final Map<String, JsonObject> transfers = new ConcurrentHashMap<>();
    final List<ChatSocket> chatSockets = new java.util.concurrent.CopyOnWriteArrayList<>();
    final java.util.concurrent.ScheduledExecutorService timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-timer");
        t.setDaemon(true);
        return t;
    });
    private Map<Long, Trip> trips;
    final java.util.concurrent.atomic.AtomicLong sequence = new java.util.concurrent.atomic.AtomicLong(9000);

    /** An order as the server runs it: open (status 1) until a driver takes it. */
    public static final class Trip {
        public final long id;
        /** The seed order (or the free ride's): tariffId, paymentType, cost, comment, client, route. */
        public final JsonObject order;
        /** The identity of the driver who took it, or null while it is open. */
        public volatile String driver;
        /** 1 open, 2 taken, 3 driver arrived, 4 underway, 8 waiting for payment, 5 closed; 7 a taken preorder waiting for its time. */
        public volatile int status = 1;
        /** A preorder (seed "preorder": inMinutes from the start, confirmMinutes, beginConfirmMinutes) is listed in driver.preorders. */
        public final boolean preorder;
        /** When the client wants the car (ISO): a preorder's time, else when the order was made. */
        public volatile String time;
        public JsonArray route;
        public final String createdAt = Socket.iso(java.time.OffsetDateTime.now());
        public String statusAt = createdAt;
        public boolean discharging;
        public Integer lateMinutes;
        public JsonObject receipt;
        /** The Order.complete params and the ride's length in seconds. */
        public JsonObject ride;
        public long rideSeconds;
        /** The pending offer's id and expiry, or null. */
        String offerId;
        String offeredTo;
        java.util.concurrent.ScheduledFuture<?> offerExpiry;

        /** The order keeps the driver from another: his, not closed, and not a preorder waiting for its time. */
        boolean busies(Driver d) {
            return d.identity.equals(driver) && status != 5 && status != 7;
        }

        Trip(long id, JsonObject order) {
            this.id = id;
            this.order = order;
            this.route = order.getAsJsonArray("route").deepCopy();
            this.preorder = order.has("preorder");
            this.time = preorder ? Socket.iso(java.time.OffsetDateTime.now().plusMinutes(order.getAsJsonObject("preorder").get("inMinutes").getAsLong())) : createdAt;
        }
    }

    /** The live orders by id, seeded from "orders" on first use. */
    public synchronized Map<Long, Trip> trips() {
        if (trips == null) {
            trips = new java.util.LinkedHashMap<>();
            for (var e : seed.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                trips.put(o.get("id").getAsLong(), new Trip(o.get("id").getAsLong(), o));
            }
        }
        return trips;
    }

    public Trip trip(long id) {
        return trips().get(id);
    }

    synchronized Trip addTrip(JsonObject order) {
        long id = sequence.incrementAndGet();
        order.addProperty("id", id);
        Trip t = new Trip(id, order);
        trips().put(id, t);
        return t;
    }

    public Driver driverByCallsign(String callsign) {
        for (Driver d : drivers.values()) if (String.valueOf(d.callsign).equals(callsign)) return d;
        return null;
    }

    /** A seed entry by its "id" (numbers and strings compare as text), or null. */
    public JsonObject seedItem(String key, String id) {
        for (var e : seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The dispatcher moves a preorder's time by the minutes given; its driver (or, while open, every driver on shift) is told. */
    public void movePreorder(long orderId, long minutes) {
        Trip t = trip(orderId);
        t.time = Socket.iso(java.time.OffsetDateTime.parse(t.time).plusMinutes(minutes));
        ServerStandIn.log("preorder " + orderId + " moved to " + t.time);
        JsonObject change = new JsonObject();
        change.addProperty("id", t.id);
        change.addProperty("time", t.time);
        JsonArray updated = new JsonArray();
        updated.add(change);
        Driver d = driver(t.driver);
        if (d != null) Socket.assignedChanged(server, d, new JsonArray(), updated, new JsonArray());
        else Socket.openChanged(server, t, new JsonArray(), updated, new JsonArray());
    }

    /** The client of an order writes in its chat: recorded and sent to the open chat sockets. */
    public JsonObject clientSays(long orderId, String text) {
        JsonObject m = ChatSocket.record(this, orderId, "Passenger", text);
        ServerStandIn.log("chat order " + orderId + " client: " + text);
        boolean open = false;
        for (ChatSocket c : chatSockets) {
            if (c.orderId == orderId) {
                c.received(m);
                open = true;
            }
        }
        Trip t = trip(orderId);
        if (!open && t != null && t.driver != null) {
            for (Socket s : server.sessions) if (s.driver != null && s.driver.identity.equals(t.driver)) s.chatJoin(orderId);
        }
        return m;
    }
}
