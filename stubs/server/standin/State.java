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
        synchronized (driver) {
            driver.balance = driver.balance.add(amount);
        }
        for (Socket s : server.sessions) if (s.driver == driver) s.balanceChanged();
    }

    /** Grants a plan without charging it. */
    public void grantPlan(Driver driver, long planId) {
        driver.activePlan = planId;
        for (Socket s : server.sessions) if (s.driver == driver) s.planActivated(planId);
    }

    // --- REST ---

    // --- socket ---
}
