/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): one driver's main web
 * socket, JSON-RPC 2.0 in gzipped binary frames, answered from State. Not the app's code.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Answers one driver's connection from the shared State. onMessage gunzips each binary frame and
 * skips frames with no method. handle serves Session.time and Session.auth to anyone, but refuses
 * every other method until auth has set driver. The handlers change drivers, trips, payments and
 * transfers in State, locking on State around offers and takes, and they tell the driver's
 * sessions what changed. Trip statuses are open 1, taken 2 (7 for a preorder), 3, 4, awaiting card
 * payment 8 and closed 5. offerNext offers free orders under a timer. Replies, errors and events
 * leave gzipped through send, and a handler's RuntimeException becomes a -32603 error.
 */
public final class Socket extends WebSocketListener {
    /** The code the app handles as a refused identity (WSSessionAuth: -10010). */
    static final int INVALID_IDENTITY = -10010;
    static final Gson GSON = new Gson();

    final ServerStandIn server;
    final State state;
    private final AtomicInteger ids = new AtomicInteger(1_000_000);
    private volatile WebSocket socket;
    /** The signed-in driver, after Session.auth. */
    volatile State.Driver driver;
    /** The order views this session applied (Order.view.apply). */
    final Set<String> views = ConcurrentHashMap.newKeySet();
    /** The balance the app was last told of. */
    private BigDecimal reportedBalance = BigDecimal.ZERO;
    private final AtomicInteger accountSeq = new AtomicInteger();
    /** Take refused: the app shows the message (BusTakeOrderError). */
    static final int TAKE_ERROR = -32599;
    /** The transfer's recipient is unknown (PaymentTransferResultHandler). */
    static final int RECIPIENT_NOT_FOUND = -100504;
    /** The balance is short (a server error the app shows with its message). */
    static final int INSUFFICIENT_FUNDS = -40210;

    Socket(ServerStandIn server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        server.sessions.add(this);
        JsonObject params = new JsonObject();
        params.addProperty("ip", "127.0.0.1");
        event("onConnect", params);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        onMessage(webSocket, gunzip(bytes));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if (!frame.has("method")) return; // a reply of the app's: nothing waits for one
        String method = frame.get("method").getAsString();
        JsonElement id = frame.get("id");
        JsonObject params = frame.has("params") && frame.get("params").isJsonObject() ? frame.getAsJsonObject("params") : new JsonObject();
        try {
            handle(method, id, params);
        } catch (RuntimeException e) {
            ServerStandIn.log("socket " + method + " failed: " + e);
            error(id, -32603, e.toString());
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        server.sessions.remove(this);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        server.sessions.remove(this);
    }

    /** Drops the connection, as the server does when it goes down. */
    public void close() {
        if (socket != null) socket.close(1001, null);
    }

    private void handle(String method, JsonElement id, JsonObject params) {
        if (method.equals("Session.time")) {
            JsonObject result = new JsonObject();
            result.addProperty("time", java.time.OffsetDateTime.now().toString());
            reply(id, result);
            return;
        }
        if (method.equals("Session.auth")) {
            auth(id, params);
            return;
        }
        State.Driver d = driver;
        if (d == null) {
            error(id, -32600, "not signed in");
            return;
        }
        switch (method) {
            case "Location.update": {
                JsonArray c = params.getAsJsonArray("coordinates");
                d.lon = c.get(0).getAsDouble();
                d.lat = c.get(1).getAsDouble();
                reply(id, new JsonPrimitive(true));
                return;
            }
            case "App.registerFcm":
                d.fcmToken = str(params, "token");
                reply(id, new JsonPrimitive(true));
                return;
            case "Shift.begin":
                shiftBegin(id, d, params.get("carId").getAsLong());
                return;
            case "Shift.end":
                shiftEnd(id, d);
                return;
            case "Car.update":
                carUpdate(id, d, params);
                return;
            case "Car.options.get": {
                JsonArray options = new JsonArray();
                for (JsonElement e : car(d, d.carId).getAsJsonArray("optionList")) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject option = new JsonObject();
                    option.add("id", o.get("id"));
                    option.add("name", o.get("name"));
                    option.addProperty("enabled", o.get("state").getAsBoolean());
                    option.addProperty("locked", o.has("mutable") && !o.get("mutable").getAsBoolean());
                    options.add(option);
                }
                JsonObject result = new JsonObject();
                result.add("options", options);
                reply(id, result);
                return;
            }
            case "Car.options.set":
                carOptionSet(id, d, car(d, d.carId), params.get("optionId").getAsLong(), params.get("enabled").getAsBoolean());
                return;
            case "Order.view.apply":
                viewApply(id, d, str(params, "name"));
                return;
            case "Order.view.unapply":
                views.remove(str(params, "name"));
                reply(id, new JsonPrimitive(true));
                return;
            case "Order.offer.accept":
                offerAnswer(id, d, str(params, "offerId"), true);
                return;
            case "Order.offer.decline":
                offerAnswer(id, d, str(params, "offerId"), false);
                return;
            case "Order.tryTake": {
                State.Trip t = state.trip(params.get("id").getAsLong());
                if (t != null && t.status == 7 && d.identity.equals(t.driver)) {
                    step(id, d, t.id, 2, "confirmed the preorder");
                    return;
                }
                String refused = t == null ? "No such order" : take(server, d, t);
                if (refused != null) error(id, TAKE_ERROR, refused);
                else reply(id, new JsonPrimitive(true));
                return;
            }
            case "Order.arrived":
                step(id, d, params.get("id").getAsLong(), 3, "arrived at the pickup");
                return;
            case "Order.underway":
                step(id, d, params.get("id").getAsLong(), 4, "underway");
                return;
            case "Order.decline":
                orderDecline(id, d, params.get("id").getAsLong());
                return;
            case "Order.lateArrival": {
                State.Trip t = mine(id, d, params.get("orderId").getAsLong());
                if (t == null) return;
                t.lateMinutes = params.get("arrivalMinutes").getAsInt();
                ServerStandIn.log("order " + t.id + ": " + who(d) + " will be " + t.lateMinutes + " min late");
                reply(id, new JsonPrimitive(true));
                return;
            }
            case "Order.editRoute":
                editRoute(id, d, params);
                return;
            case "Order.tariffForQuanetro": {
                State.Trip t = mine(id, d, params.get("id").getAsLong());
                if (t == null) return;
                JsonObject tariff = state.seedItem("tariffs", t.order.get("tariffId").getAsString()).deepCopy();
                tariff.addProperty("geolocationId", 0);
                tariff.addProperty("isContr", false);
                JsonArray result = new JsonArray();
                result.add(tariff);
                reply(id, result);
                return;
            }
            case "Tariff.getGeometry":
                reply(id, geometry());
                return;
            case "Order.reestimate": {
                State.Trip t = mine(id, d, params.get("id").getAsLong());
                if (t != null) reply(id, receipt(t, params));
                return;
            }
            case "Order.complete":
                complete(id, d, params);
                return;
            case "Orders.discharging": {
                State.Trip t = mine(id, d, params.get("id").getAsLong());
                if (t == null) return;
                t.discharging = params.get("discharging").getAsBoolean();
                reply(id, new JsonPrimitive(true));
                return;
            }
            case "Orders.getTariffs": {
                JsonArray result = new JsonArray();
                for (JsonElement e : state.seed.getAsJsonArray("tariffs")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject tariff = new JsonObject();
                    tariff.add("id", t.get("id"));
                    tariff.add("name", t.get("name"));
                    JsonArray options = new JsonArray();
                    for (JsonElement oe : t.getAsJsonArray("options")) {
                        JsonObject option = new JsonObject();
                        option.add("id", oe.getAsJsonObject().get("id"));
                        option.add("name", oe.getAsJsonObject().get("name"));
                        option.addProperty("state", false);
                        options.add(option);
                    }
                    tariff.add("options", options);
                    result.add(tariff);
                }
                reply(id, result);
                return;
            }
            case "Orders.submit":
                submit(id, d, params);
                return;
            case "Order.chat": {
                State.Trip t = mine(id, d, params.get("orderId").getAsLong());
                if (t == null) return;
                JsonObject result = new JsonObject();
                result.addProperty("connectionPath", ChatSocket.path(t.id));
                reply(id, result);
                chatJoin(t.id);
                return;
            }
            case "CTI.call.connectClient": {
                State.Trip t = mine(id, d, params.get("orderId").getAsLong());
                if (t == null) return;
                JsonObject client = t.order.getAsJsonObject("client");
                ServerStandIn.log("call requested: " + who(d) + " <-> client " + (client == null ? "?" : str(client, "value"))
                        + " (order " + t.id + ", contact " + params.get("contactId") + ")");
                d.calls.add("client " + (client == null ? "?" : str(client, "value")));
                reply(id, new JsonPrimitive(true));
                return;
            }
            case "CTI.call.connectDispatcher": {
                JsonObject contact = state.seedItem("contacts", params.get("contactId").getAsString());
                ServerStandIn.log("call requested: " + who(d) + " <-> dispatcher "
                        + (contact == null ? "contact " + params.get("contactId") : str(contact, "value")));
                d.calls.add("dispatcher " + (contact == null ? "contact " + params.get("contactId") : str(contact, "value")));
                reply(id, new JsonPrimitive(true));
                return;
            }
            case "Address.findAddress":
                findAddress(id, params);
                return;
            case "Address.findNearest":
                reply(id, nearest(params.get("lat").getAsDouble(), params.get("lon").getAsDouble(), 3));
                return;
            case "Address.getRoute":
                route(id, params.getAsJsonArray("points"));
                return;
            case "TaxiStands.get":
                standsGet(id);
                return;
            case "TaxiStands.register":
                standRegister(id, d, params.get("taxiStandId").getAsLong());
                return;
            case "TaxiStands.unregister": {
                Long was = d.standId;
                d.standId = null;
                reply(id, new JsonPrimitive(true));
                if (was != null) {
                    ServerStandIn.log(who(d) + " left stand " + was);
                    event("TaxiStands.positionGone", new JsonObject());
                    standPositions(server, was);
                }
                return;
            }
            case "AutoOffer.mute":
                d.autoOfferMuted = true;
                ServerStandIn.log(who(d) + " muted auto offers");
                reply(id, new JsonPrimitive(true));
                return;
            case "AutoOffer.unMute":
                d.autoOfferMuted = false;
                ServerStandIn.log(who(d) + " unmuted auto offers");
                reply(id, new JsonPrimitive(true));
                offerNext(server, d);
                return;
            case "AutoOffer.setMaxRadius":
                d.maxRadius = params.has("value") && !params.get("value").isJsonNull() ? params.get("value").getAsInt() : null;
                reply(id, new JsonPrimitive(true));
                return;
            case "ReturnTrip.get": {
                JsonObject result = new JsonObject();
                result.add("returnTripTo", d.returnTripTo);
                reply(id, result);
                return;
            }
            case "ReturnTrip.setUp":
                returnTripSetUp(id, d, params.getAsJsonObject("address"));
                return;
            case "ReturnTrip.reset": {
                d.returnTripTo = null;
                reply(id, new JsonPrimitive(true));
                JsonObject updated = new JsonObject();
                updated.addProperty("returnTripEnabled", false);
                event("ReturnTrip.updated", updated);
                return;
            }
            case "PritaRex.getList": {
                JsonArray result = new JsonArray();
                for (JsonElement e : state.seed.getAsJsonArray("plans")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject plan = new JsonObject();
                    for (String k : new String[]{"id", "name", "description", "cost", "timeBoundary", "orderCountBoundary"}) {
                        if (p.has(k)) plan.add(k, p.get(k));
                    }
                    result.add(plan);
                }
                reply(id, result);
                return;
            }
            case "PritaRex.getActive": {
                JsonObject result = new JsonObject();
                result.add("plan", planActive(server, d) ? activationInfo(state, d) : JsonNull.INSTANCE);
                reply(id, result);
                return;
            }
            case "PritaRex.activate":
                planActivate(id, d, str(params, "driverPlanId"));
                return;
            case "PritaRex.deactivate": {
                if (d.activePlan == null || !String.valueOf(d.activationId).equals(str(params, "activationId"))) {
                    error(id, -32602, "No such plan activation");
                    return;
                }
                JsonObject info = activationInfo(state, d);
                d.activePlan = null;
                ServerStandIn.log(who(d) + " deactivated plan " + str(info, "driverPlanName"));
                reply(id, new JsonPrimitive(true));
                event("PritaRex.deactivated", info);
                return;
            }
            case "Account.getBalance":
                reply(id, new JsonPrimitive(d.balance));
                return;
            case "Payment.transfer.begin":
                transferBegin(id, d, str(params, "callsign"), params.get("amount").getAsBigDecimal());
                return;
            case "Payment.transfer.confirm":
                transferConfirm(id, d, str(params, "transferId"));
                return;
            case "Payment.details": {
                JsonObject p = null;
                for (JsonObject row : state.payments) {
                    if (row.get("id").getAsLong() == params.get("paymentId").getAsLong() && d.identity.equals(str(row, "driver"))) p = row;
                }
                if (p == null) {
                    error(id, -32602, "No such payment");
                    return;
                }
                JsonObject result = new JsonObject();
                result.add("kind", p.get("kind"));
                result.add("comment", p.get("comment"));
                result.add("orderSubmissionAddress", JsonNull.INSTANCE);
                reply(id, result);
                return;
            }
            case "Payment.getCredentials": {
                JsonObject result = new JsonObject();
                result.addProperty("available", true);
                result.addProperty("accountType", "phone");
                JsonArray values = new JsonArray();
                for (JsonElement c : state.seed.getAsJsonArray("contacts")) values.add(c.getAsJsonObject().get("value"));
                result.add("values", values);
                result.addProperty("orgId", 1);
                reply(id, result);
                return;
            }
            case "Payment.QiwiWallet.toOrg":
                // An invoice on the driver's wallet: the money comes when the driver pays it, outside.
                ServerStandIn.log("QIWI invoice for " + who(d) + ": " + params.get("amount") + " to wallet " + str(params, "phone"));
                reply(id, new JsonPrimitive(true));
                return;
            case "Report.payments":
                reply(id, reportPayments(d, str(params, "begin"), str(params, "end")));
                return;
            case "CarFleetNews.getArticles": {
                List<JsonObject> news = new ArrayList<>();
                for (JsonElement e : state.seed.getAsJsonArray("news")) news.add(e.getAsJsonObject());
                news.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
                JsonArray result = new JsonArray();
                int limit = params.has("limit") ? params.get("limit").getAsInt() : news.size();
                for (JsonObject n : news.subList(0, Math.min(limit, news.size()))) result.add(n);
                state.newsRequests.incrementAndGet();
                ServerStandIn.log("news sent: " + result.size() + " articles");
                reply(id, result);
                return;
            }
            default:
                ServerStandIn.log("socket " + method + " " + params + ": not served");
                error(id, -32601, "method not found: " + method);
        }
    }

    /** Session.auth: the HMAC over PIN (empty for a worker), datetime and nonce under the secret. */
    private void auth(JsonElement id, JsonObject params) {
        JsonObject mac = params.getAsJsonObject("mac");
        State.Driver d = state.driver(mac.get("identity").getAsString());
        if (state.outdatedApp) {
            ServerStandIn.log("Session.auth refused: the app must be updated");
            error(id, -40603, "Обновите приложение");
            return;
        }
        String owner = params.has("owner") ? params.get("owner").getAsString() : "worker";
        String pin = "car".equals(owner) && d != null ? d.pin : "";
        if (d == null || !signature(d.secret, pin + mac.get("datetime").getAsString() + mac.get("nonce").getAsString())
                .equals(mac.get("signature").getAsString())) {
            ServerStandIn.log("Session.auth refused for " + mac.get("identity"));
            error(id, INVALID_IDENTITY, "invalid identity");
            return;
        }
        driver = d;
        reportedBalance = d.balance;
        ServerStandIn.log("Session.auth " + d.identity + " (" + owner + ")");
        reply(id, authResult(d));
        event("Session.configs", configs(state));
    }

    /** The organisation's settings for the app (Session.configs). */
    static JsonArray configs(State state) {
        JsonArray list = new JsonArray();
        Object[][] values = {{"config.name.allow_driver_client_call", "enabled_from_server"}, {"config.name.allow_driver_call_to_dispatcher", "enabled_request"},
                {"config.name.allow_filter_by_cost", true}, {"config.name.allow_filter_by_distance", true},
                {"config.name.allow_filter_by_payment_type", true}, {"config.name.average_speed", 30},
                {"config.name.driver_waiting_before_reject_from_order", 3}, {"config.name.driver_order_finish_radius", 500},
                {"config.name.driver_destination_correction_offer", state.destinationCorrection}};
        for (Object[] v : values) {
            JsonObject c = new JsonObject();
            c.addProperty("name", (String) v[0]);
            if (v[1] instanceof Boolean) c.addProperty("booleanValue", (Boolean) v[1]);
            else if (v[1] instanceof String) c.addProperty("stringValue", (String) v[1]);
            else c.addProperty("numberValue", (Number) v[1]);
            list.add(c);
        }
        return list;
    }

    JsonObject authResult(State.Driver d) {
        JsonObject result = new JsonObject();
        JsonObject employee = new JsonObject();
        employee.addProperty("id", d.id);
        employee.addProperty("lastName", d.lastName);
        employee.addProperty("firstName", d.firstName);
        employee.addProperty("middleName", d.middleName);
        result.add("employee", employee);
        JsonObject department = new JsonObject();
        department.addProperty("callSign", String.valueOf(d.callsign));
        department.add("cars", d.cars);
        com.google.gson.JsonArray departments = new com.google.gson.JsonArray();
        departments.add(department);
        result.add("departments", departments);
        if (d.onShift) {
            JsonObject shift = new JsonObject();
            shift.addProperty("callSign", String.valueOf(d.callsign));
            shift.addProperty("carId", d.carId);
            result.add("shift", shift);
        }
        result.add("contacts", state.seed.get("contacts"));
        JsonObject services = new JsonObject();
        services.addProperty("prinonoEnabled", true);
        result.add("services", services);
        result.addProperty("organization", state.organisationCode());
        return result;
    }

    static String signature(String base64Secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Secret), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- Shift, car. ---

    private void shiftBegin(JsonElement id, State.Driver d, long carId) {
        if (findCar(d, carId) == null) {
            shiftError(id, "Unknown car", "The car " + carId + " is not among the driver's cars");
            return;
        }
        if (d.onShift && d.carId != carId) {
            shiftError(id, "Already on shift", "End the shift on the other car first");
            return;
        }
        if (d.inspection != null) {
            switch (d.inspection) {
                case "required": error(id, -40933, "Inspection required"); return;
                case "outdated": error(id, -40944, "Фотографии автомобиля устарели"); return;
                case "in progress": error(id, -40934, "Осмотр автомобиля на проверке"); return;
            }
        }
        d.onShift = true;
        d.carId = carId;
        reply(id, new JsonPrimitive(true));
        JsonObject shift = new JsonObject();
        shift.addProperty("carId", carId);
        ServerStandIn.log(who(d) + " began a shift on car " + carId);
        for (Socket s : sessionsOf(server, d)) {
            s.event("onShiftStarted", shift);
            s.viewUpdate("driver.current", openOrders(state, d, false), new JsonArray(), new JsonArray(), false);
            s.viewUpdate("driver.preorders", openOrders(state, d, true), new JsonArray(), new JsonArray(), false);
        }
        offerNext(server, d);
    }

    private void shiftError(JsonElement id, String cause, String comment) {
        JsonObject data = new JsonObject();
        data.addProperty("cause", cause);
        data.addProperty("comment", comment);
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.add("id", id);
        JsonObject error = new JsonObject();
        error.addProperty("code", -40923);
        error.addProperty("message", cause);
        error.add("data", data);
        frame.add("error", error);
        send(frame);
    }

    private void shiftEnd(JsonElement id, State.Driver d) {
        for (State.Trip t : state.trips().values()) {
            if (d.identity.equals(t.driver) && t.status != 5) {
                error(id, -40924, "Finish order " + t.id + " first");
                return;
            }
        }
        JsonArray removed = new JsonArray();
        synchronized (state) {
            d.onShift = false;
            for (State.Trip t : state.trips().values()) {
                if (t.status == 1 && t.driver == null) removed.add(t.id);
                if (d.identity.equals(t.offeredTo)) cancelOffer(server, t);
            }
        }
        Long stand = d.standId;
        d.standId = null;
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log(who(d) + " ended the shift");
        for (Socket s : sessionsOf(server, d)) {
            s.viewUpdate("driver.current", new JsonArray(), new JsonArray(), removed, false);
            s.viewUpdate("driver.preorders", new JsonArray(), new JsonArray(), removed, false);
            if (stand != null) s.event("TaxiStands.positionGone", new JsonObject());
            s.event("onShiftEnded", new JsonObject());
        }
        if (stand != null) standPositions(server, stand);
    }

    static JsonObject findCar(State.Driver d, long carId) {
        for (JsonElement e : d.cars) if (e.getAsJsonObject().get("id").getAsLong() == carId) return e.getAsJsonObject();
        return null;
    }

    /** The shift's car, or the driver's first car off shift. */
    static JsonObject car(State.Driver d, long carId) {
        JsonObject car = findCar(d, carId);
        return car != null ? car : d.cars.get(0).getAsJsonObject();
    }

    private void carUpdate(JsonElement id, State.Driver d, JsonObject params) {
        JsonObject car = findCar(d, params.get("id").getAsLong());
        if (car == null) {
            error(id, -32602, "No such car");
            return;
        }
        for (JsonElement e : params.getAsJsonArray("optionList")) {
            JsonObject o = option(car, e.getAsJsonObject().get("id").getAsLong());
            if (o == null || (o.has("mutable") && !o.get("mutable").getAsBoolean())) {
                error(id, -32602, "The option cannot be changed");
                return;
            }
        }
        for (JsonElement e : params.getAsJsonArray("optionList")) {
            option(car, e.getAsJsonObject().get("id").getAsLong()).add("state", e.getAsJsonObject().get("state"));
        }
        reply(id, new JsonPrimitive(true));
        optionsUpdated(car);
    }

    private void carOptionSet(JsonElement id, State.Driver d, JsonObject car, long optionId, boolean enabled) {
        JsonObject o = option(car, optionId);
        if (o == null || (o.has("mutable") && !o.get("mutable").getAsBoolean())) {
            error(id, -32602, "The option cannot be changed");
            return;
        }
        o.addProperty("state", enabled);
        reply(id, new JsonPrimitive(true));
        optionsUpdated(car);
    }

    private static JsonObject option(JsonObject car, long optionId) {
        for (JsonElement e : car.getAsJsonArray("optionList")) if (e.getAsJsonObject().get("id").getAsLong() == optionId) return e.getAsJsonObject();
        return null;
    }

    private void optionsUpdated(JsonObject car) {
        JsonArray on = new JsonArray();
        for (JsonElement e : car.getAsJsonArray("optionList")) if (e.getAsJsonObject().get("state").getAsBoolean()) on.add(e.getAsJsonObject().get("id"));
        JsonObject params = new JsonObject();
        params.add("options", on);
        ServerStandIn.log(who(driver) + " car " + car.get("id") + " options now " + on);
        event("Car.options.updated", params);
    }

    // --- Orders. ---

    /** The order as the app reads it (WS_Order). */
    static JsonObject orderJson(State state, State.Trip t, State.Driver viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("status", t.status);
        o.addProperty("preorder", t.preorder);
        o.addProperty("time", t.time);
        if (t.preorder) {
            o.add("driverConfirmPreorderMinutes", t.order.getAsJsonObject("preorder").get("confirmMinutes"));
            o.add("driverBeginConfirmPreorderMinutes", t.order.getAsJsonObject("preorder").get("beginConfirmMinutes"));
        }
        o.addProperty("lastChangeStatusDt", t.statusAt);
        o.addProperty("indicateDt", t.statusAt);
        if (viewer != null && viewer.lat != null && t.route.size() > 0) {
            double[] pickup = point(t.route.get(0).getAsJsonObject());
            o.addProperty("distance", (float) meters(viewer.lat, viewer.lon, pickup[1], pickup[0]));
        }
        JsonObject route = new JsonObject();
        route.add("route", t.route);
        route.addProperty("distance", routeMeters(t.route) / 1000f); // km, as the app shows it
        o.add("route", route);
        o.add("driverCost", t.order.get("cost"));
        o.add("clientCost", t.order.get("cost"));
        o.addProperty("costType", "fixed");
        o.add("paymentType", t.order.get("paymentType"));
        o.addProperty("departmentId", 1);
        o.addProperty("isDeclineAllowed", true);
        o.addProperty("routeModificationAllowed", true);
        if (t.order.has("client")) o.add("contact", t.order.get("client"));
        JsonObject p = new JsonObject();
        if (t.order.has("comment") && !t.order.get("comment").isJsonNull()) p.add("comment", t.order.get("comment"));
        p.addProperty("enabledSmsNotification", false);
        JsonObject seedTariff = state.seedItem("tariffs", t.order.get("tariffId").getAsString());
        if (seedTariff != null) {
            JsonObject tariff = new JsonObject();
            tariff.add("id", seedTariff.get("id"));
            tariff.add("shortName", seedTariff.get("shortName"));
            tariff.add("typeId", seedTariff.get("typeId"));
            tariff.add("isCostRoundingDown", seedTariff.get("isCostRoundingDown"));
            JsonArray options = new JsonArray();
            for (JsonElement e : seedTariff.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                option.add("id", e.getAsJsonObject().get("id"));
                option.add("title", e.getAsJsonObject().get("name"));
                options.add(option);
            }
            tariff.add("options", options);
            p.add("tariff", tariff);
        }
        if (t.status == 8) {
            p.addProperty("paymentMethodConfirmationTimeout", iso(OffsetDateTime.now().plusSeconds(state.cardPaymentSeconds)));
        }
        o.add("parameters", p);
        return o;
    }

    /** The orders (or the preorders) open for a driver: all untaken ones while on shift (one city). */
    static JsonArray openOrders(State state, State.Driver d, boolean preorders) {
        JsonArray list = new JsonArray();
        if (!d.onShift) return list;
        for (State.Trip t : state.trips().values()) if (t.status == 1 && t.driver == null && t.preorder == preorders) list.add(orderJson(state, t, d));
        return list;
    }

    private void viewApply(JsonElement id, State.Driver d, String name) {
        views.add(name);
        reply(id, new JsonPrimitive(true));
        JsonArray added = new JsonArray();
        if (name.equals("driver.current")) {
            added = openOrders(state, d, false);
        } else if (name.equals("driver.preorders")) {
            added = openOrders(state, d, true);
        } else if (name.equals("driver.assigned")) {
            for (State.Trip t : state.trips().values()) {
                if (d.identity.equals(t.driver) && t.status != 5) added.add(orderJson(state, t, d));
            }
        }
        viewUpdate(name, added, new JsonArray(), new JsonArray(), true);
    }

    /** Order.view.initialized / Order.view.updated for a view this session applied. */
    void viewUpdate(String name, JsonArray added, JsonArray updated, JsonArray removed, boolean initialized) {
        if (!views.contains(name)) return;
        if (!initialized && added.isEmpty() && updated.isEmpty() && removed.isEmpty()) return;
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.add("added", added);
        params.add("updated", updated);
        params.add("removed", removed);
        event(initialized ? "Order.view.initialized" : "Order.view.updated", params);
    }

    /** The open list of the trip's kind (driver.current or driver.preorders) changed: every driver on shift hears of it. */
    static void openChanged(ServerStandIn server, State.Trip t, JsonArray added, JsonArray updated, JsonArray removed) {
        for (Socket s : server.sessions) {
            if (s.driver != null && s.driver.onShift) s.viewUpdate(t.preorder ? "driver.preorders" : "driver.current", added, updated, removed, false);
        }
    }

    static void assignedChanged(ServerStandIn server, State.Driver d, JsonArray added, JsonArray updated, JsonArray removed) {
        for (Socket s : sessionsOf(server, d)) s.viewUpdate("driver.assigned", added, updated, removed, false);
    }

    /** Offers the driver an open order, when the driver is free for one. */
    static void offerNext(ServerStandIn server, State.Driver d) {
        State state = server.state;
        State.Trip offer = null;
        boolean returnTrip = false;
        String ttl;
        synchronized (state) {
            if (!d.onShift || d.autoOfferMuted || !planActive(server, d)) return;
            for (State.Trip t : state.trips().values()) {
                if (d.identity.equals(t.offeredTo)) return;
                if (t.busies(d)) return;
            }
            double best = Double.MAX_VALUE;
            for (State.Trip t : state.trips().values()) {
                if (t.status != 1 || t.driver != null || t.preorder || t.offerId != null || d.offered.contains(t.id)) continue;
                double[] pickup = point(t.route.get(0).getAsJsonObject());
                if (d.maxRadius != null && d.lat != null && meters(d.lat, d.lon, pickup[1], pickup[0]) > d.maxRadius) continue;
                if (d.returnTripTo == null) {
                    offer = t;
                    break;
                }
                double[] to = point(t.route.get(t.route.size() - 1).getAsJsonObject());
                double[] home = point(d.returnTripTo);
                double gap = meters(to[1], to[0], home[1], home[0]);
                if (gap < best) {
                    best = gap;
                    offer = t;
                    returnTrip = true;
                }
            }
            if (offer == null) return;
            State.Trip t = offer;
            t.offerId = "offer-" + t.id + "-" + d.id + "-" + System.nanoTime() % 100000;
            t.offeredTo = d.identity;
            d.offered.add(t.id);
            String offerId = t.offerId;
            ttl = iso(OffsetDateTime.now().plusSeconds(state.offerSeconds));
            t.offerExpiry = state.timer.schedule(() -> {
                synchronized (state) {
                    if (!offerId.equals(t.offerId)) return;
                }
                ServerStandIn.log("offer " + offerId + " (order " + t.id + ") to " + who(d) + " expired");
                cancelOffer(server, t);
                offerNext(server, d);
            }, state.offerSeconds, TimeUnit.SECONDS);
        }
        JsonObject params = new JsonObject();
        params.add("order", orderJson(state, offer, d));
        params.addProperty("offerId", offer.offerId);
        params.addProperty("ttl", ttl);
        params.addProperty("isReturnTrip", returnTrip);
        ServerStandIn.log("offer " + offer.offerId + ": order " + offer.id + " (" + addressText(offer.route.get(0).getAsJsonObject())
                + ", " + offer.order.get("cost") + ") to " + who(d) + " for " + state.offerSeconds + " s" + (returnTrip ? ", return trip" : ""));
        for (Socket s : sessionsOf(server, d)) s.event("Order.offer", params);
    }

    /** Ends an order's pending offer; the driver it went to is told it expired. */
    static void cancelOffer(ServerStandIn server, State.Trip t) {
        String offerId;
        State.Driver to;
        synchronized (server.state) {
            offerId = t.offerId;
            to = server.state.driver(t.offeredTo);
            if (offerId == null) return;
            t.offerId = null;
            t.offeredTo = null;
            if (t.offerExpiry != null) t.offerExpiry.cancel(false);
        }
        JsonObject params = new JsonObject();
        params.addProperty("offerId", offerId);
        if (to != null) for (Socket s : sessionsOf(server, to)) s.event("Order.offer.expired", params);
    }

    private void offerAnswer(JsonElement id, State.Driver d, String offerId, boolean accept) {
        State.Trip offered = null;
        for (State.Trip t : state.trips().values()) if (offerId != null && offerId.equals(t.offerId) && d.identity.equals(t.offeredTo)) offered = t;
        if (offered == null) {
            error(id, -40007, "The offer has expired");
            return;
        }
        if (!accept) {
            synchronized (state) {
                offered.offerId = null;
                offered.offeredTo = null;
                offered.offerExpiry.cancel(false);
            }
            d.declined.add(offered.id);
            ServerStandIn.log("offer " + offerId + " (order " + offered.id + ") declined by " + who(d));
            reply(id, new JsonPrimitive(true));
            offerNext(server, d);
            return;
        }
        String refused = take(server, d, offered, () -> {
            reply(id, new JsonPrimitive(true));
            // The offer is over: the driver is told so before the order joins his assigned list.
            JsonObject ended = new JsonObject();
            ended.addProperty("offerId", offerId);
            event("Order.offer.expired", ended);
        });
        if (refused != null) error(id, -40007, refused);
    }

    /** The driver takes an open order; returns why not, or null. */
    static String take(ServerStandIn server, State.Driver d, State.Trip t) {
        return take(server, d, t, null);
    }

    /** As above; taken runs once the order is the driver's, before the lists are told. */
    static String take(ServerStandIn server, State.Driver d, State.Trip t, Runnable taken) {
        State state = server.state;
        synchronized (state) {
            if (!d.onShift) return "Begin a shift first";
            if (t.status != 1 || t.driver != null) return "The order has been taken by another driver";
            for (State.Trip other : state.trips().values()) {
                if (!t.preorder && other.busies(d)) return "Finish order " + other.id + " first";
            }
            if (!planActive(server, d)) return "No active driver plan: activate a plan to take orders";
            t.driver = d.identity;
            // A preorder waits for its time (7) until the driver confirms it.
            t.status = t.preorder ? 7 : 2;
            t.statusAt = iso(OffsetDateTime.now());
            d.planOrders++;
        }
        // The order's offer ends (told to another driver it went to), and so does an offer of
        // another order to this driver.
        for (State.Trip o : state.trips().values()) {
            if (o.offerId == null) continue;
            if (o == t && d.identity.equals(o.offeredTo)) {
                synchronized (state) {
                    o.offerId = null;
                    o.offeredTo = null;
                    o.offerExpiry.cancel(false);
                }
            } else if (o == t || d.identity.equals(o.offeredTo)) {
                cancelOffer(server, o);
            }
        }
        ServerStandIn.log("order " + t.id + " taken by " + who(d));
        if (taken != null) taken.run();
        Long stand = d.standId;
        d.standId = null;
        if (stand != null) {
            for (Socket s : sessionsOf(server, d)) s.event("TaxiStands.positionGone", new JsonObject());
            standPositions(server, stand);
        }
        JsonArray removed = new JsonArray();
        removed.add(t.id);
        openChanged(server, t, new JsonArray(), new JsonArray(), removed);
        JsonArray added = new JsonArray();
        added.add(orderJson(state, t, d));
        assignedChanged(server, d, added, new JsonArray(), new JsonArray());
        return null;
    }

    /** One of the driver's own orders, or null after an error reply. */
    private State.Trip mine(JsonElement id, State.Driver d, long orderId) {
        State.Trip t = state.trip(orderId);
        if (t == null || !d.identity.equals(t.driver) || t.status == 5) {
            error(id, -32602, "Order " + orderId + " is not the driver's");
            return null;
        }
        return t;
    }

    private void step(JsonElement id, State.Driver d, long orderId, int status, String what) {
        State.Trip t = mine(id, d, orderId);
        if (t == null) return;
        if (t.status == 7 ? status != 2 : t.status >= status || t.status == 8) {
            error(id, -32602, "Order " + orderId + " is past that step");
            return;
        }
        t.status = status;
        t.statusAt = iso(OffsetDateTime.now());
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log("order " + t.id + ": " + who(d) + " " + what);
        JsonObject change = new JsonObject();
        change.addProperty("id", t.id);
        change.addProperty("status", status);
        change.addProperty("lastChangeStatusDt", t.statusAt);
        JsonArray updated = new JsonArray();
        updated.add(change);
        assignedChanged(server, d, new JsonArray(), updated, new JsonArray());
    }

    private void orderDecline(JsonElement id, State.Driver d, long orderId) {
        State.Trip t = mine(id, d, orderId);
        if (t == null) return;
        if (t.status >= 4 && t.status != 7) {
            error(id, -32602, "The ride has begun: complete the order");
            return;
        }
        synchronized (state) {
            t.driver = null;
            t.status = 1;
            t.statusAt = iso(OffsetDateTime.now());
        }
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log("order " + t.id + " declined by " + who(d) + ": open again");
        JsonArray removed = new JsonArray();
        removed.add(t.id);
        assignedChanged(server, d, new JsonArray(), new JsonArray(), removed);
        JsonArray added = new JsonArray();
        added.add(orderJson(state, t, d));
        openChanged(server, t, added, new JsonArray(), new JsonArray());
        offerNext(server, d);
    }

    private void editRoute(JsonElement id, State.Driver d, JsonObject params) {
        State.Trip t = mine(id, d, params.get("orderId").getAsLong());
        if (t == null) return;
        JsonArray route = params.getAsJsonArray("route");
        if (route == null || route.isEmpty()) {
            error(id, -40501, "The route has no addresses");
            return;
        }
        t.route = route.deepCopy();
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log("order " + t.id + ": route changed by " + who(d) + " to " + texts(t.route));
        JsonObject change = new JsonObject();
        change.addProperty("id", t.id);
        JsonObject r = new JsonObject();
        r.add("route", t.route);
        r.addProperty("distance", routeMeters(t.route) / 1000f);
        change.add("route", r);
        JsonArray updated = new JsonArray();
        updated.add(change);
        assignedChanged(server, d, new JsonArray(), updated, new JsonArray());
    }

    private void submit(JsonElement id, State.Driver d, JsonObject params) {
        JsonArray route = params.getAsJsonArray("route");
        JsonObject tariff = state.seedItem("tariffs", params.get("tariffId").getAsString());
        if (!d.onShift) {
            error(id, -32600, "Begin a shift first");
            return;
        }
        if (tariff == null || route == null || route.isEmpty()) {
            error(id, -32602, tariff == null ? "No such tariff" : "The route has no addresses");
            return;
        }
        for (State.Trip other : state.trips().values()) {
            if (other.busies(d)) {
                error(id, -32602, "Finish order " + other.id + " first");
                return;
            }
        }
        if (!planActive(server, d)) {
            error(id, -32602, "No active driver plan: activate a plan to take orders");
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("city", "");
        order.add("tariffId", tariff.get("id"));
        order.addProperty("paymentType", "cash");
        order.addProperty("cost", fare(tariff, routeMeters(route), 0, 0, new JsonArray()));
        order.add("comment", JsonNull.INSTANCE);
        order.add("route", route.deepCopy());
        order.add("options", params.get("options"));
        State.Trip t = state.addTrip(order);
        synchronized (state) {
            t.driver = d.identity;
            t.status = 4;
            d.planOrders++;
        }
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log("free ride " + t.id + " by " + who(d) + ": " + texts(t.route) + ", " + order.get("cost"));
        JsonArray added = new JsonArray();
        added.add(orderJson(state, t, d));
        assignedChanged(server, d, added, new JsonArray(), new JsonArray());
    }

    private void complete(JsonElement id, State.Driver d, JsonObject params) {
        State.Trip t = mine(id, d, params.get("id").getAsLong());
        if (t == null) return;
        if (t.status == 8) {
            reply(id, new JsonPrimitive(true));
            return;
        }
        t.receipt = receipt(t, params);
        t.ride = params;
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log("order " + t.id + " completed by " + who(d) + ": " + t.receipt.get("total") + " (" + str(t.receipt, "paymentType") + ")");
        if ("cash".equals(str(t.order, "paymentType"))) {
            close(server, d, t);
            return;
        }
        t.status = 8;
        t.statusAt = iso(OffsetDateTime.now());
        JsonObject change = orderJson(state, t, d);
        JsonArray updated = new JsonArray();
        updated.add(change);
        assignedChanged(server, d, new JsonArray(), updated, new JsonArray());
        state.timer.schedule(() -> {
            ServerStandIn.log("order " + t.id + ": the client's card payment of " + t.receipt.get("toPay") + " went through");
            close(server, d, t);
        }, state.cardPaymentSeconds, TimeUnit.SECONDS);
    }

    /** The order is paid: closed, kept in the history, and the driver is free for the next. */
    static void close(ServerStandIn server, State.Driver d, State.Trip t) {
        State state = server.state;
        synchronized (state) {
            if (t.status == 5) return;
            t.status = 5;
            t.statusAt = iso(OffsetDateTime.now());
        }
        state.completedOrders.add(historyRow(state, d, t));
        JsonObject closed = new JsonObject();
        closed.addProperty("id", t.id);
        closed.addProperty("status", 5);
        closed.add("receipt", t.receipt);
        JsonArray removed = new JsonArray();
        removed.add(t.id);
        for (Socket s : sessionsOf(server, d)) s.event("Order.closed", closed);
        assignedChanged(server, d, new JsonArray(), new JsonArray(), removed);
        ServerStandIn.log("order " + t.id + " closed");
        offerNext(server, d);
    }

    static JsonObject historyRow(State state, State.Driver d, State.Trip t) {
        JsonObject row = new JsonObject();
        row.addProperty("driver", d.identity);
        row.addProperty("orderId", t.id);
        row.addProperty("dateTime", t.statusAt);
        String pickup = addressText(t.route.get(0).getAsJsonObject());
        row.addProperty("address", pickup);
        row.addProperty("submission", pickup);
        row.addProperty("destination", t.route.size() > 1 ? addressText(t.route.get(t.route.size() - 1).getAsJsonObject()) : null);
        row.add("route", texts(t.route));
        row.addProperty("distance", routeMeters(t.route));
        row.addProperty("duration", t.rideSeconds);
        row.add("comment", t.order.has("comment") ? t.order.get("comment") : JsonNull.INSTANCE);
        JsonObject cost = new JsonObject();
        cost.add("total", t.receipt.get("total"));
        cost.addProperty("bonuses", t.receipt.get("bonuses").getAsBigDecimal().signum() == 0 ? null : t.receipt.get("bonuses").getAsString());
        cost.add("modifierValue", JsonNull.INSTANCE);
        cost.add("commission", JsonNull.INSTANCE);
        cost.addProperty("subsidised", false);
        row.add("cost", cost);
        row.add("total", t.receipt.get("total"));
        row.add("bonuses", t.receipt.get("bonuses"));
        row.add("costCorrection", t.ride != null && t.ride.has("costCorrection") ? t.ride.get("costCorrection") : new JsonPrimitive(0));
        row.add("tariffId", t.order.get("tariffId"));
        JsonObject tariff = state.seedItem("tariffs", t.order.get("tariffId").getAsString());
        row.add("tariffShortName", tariff == null ? JsonNull.INSTANCE : tariff.get("shortName"));
        row.add("paymentMethod", t.order.get("paymentType"));
        row.add("receipt", t.receipt);
        return row;
    }

    /** The receipt of a ride: the fare of its taximeter track under the order's tariff, or the order's cost without one. */
    JsonObject receipt(State.Trip t, JsonObject params) {
        long distance = 0, travelMs = 0, idleMs = 0;
        JsonObject quanetro = params.has("quanetro") && params.get("quanetro").isJsonObject() ? params.getAsJsonObject("quanetro") : null;
        if (quanetro != null && quanetro.has("ordinary") && quanetro.get("ordinary").isJsonArray()) {
            for (JsonElement e : quanetro.getAsJsonArray("ordinary")) {
                JsonObject in = e.getAsJsonObject();
                if (in.has("distanceTotal")) {
                    distance += in.get("distanceTotal").getAsLong();
                    if (in.has("durationTotal")) travelMs += in.get("durationTotal").getAsLong();
                } else if (in.has("durationTotal")) {
                    idleMs += in.get("durationTotal").getAsLong();
                }
            }
        }
        t.rideSeconds = (travelMs + idleMs) / 1000;
        if (t.rideSeconds == 0 && params.has("time")) {
            // Order.reestimate sends seconds, Order.complete {"waiting": "PT600S"}.
            JsonElement time = params.get("time");
            if (time.isJsonPrimitive()) t.rideSeconds = time.getAsLong();
            else if (time.isJsonObject() && time.getAsJsonObject().has("waiting")) {
                t.rideSeconds = java.time.Duration.parse(time.getAsJsonObject().get("waiting").getAsString()).getSeconds();
            }
        }
        JsonObject tariff = state.seedItem("tariffs", t.order.get("tariffId").getAsString());
        JsonArray items = new JsonArray();
        BigDecimal ride;
        if (tariff != null && (distance > 0 || travelMs > 0 || idleMs > 0)) {
            ride = fare(tariff, distance, travelMs, idleMs, items);
        } else {
            ride = t.order.get("cost").getAsBigDecimal();
            items.add(item("Поездка", ride));
        }
        BigDecimal correction = number(params, "costCorrection");
        BigDecimal bonuses = number(params, "bonuses");
        if (correction.signum() != 0) items.add(item("Корректировка", correction));
        BigDecimal total = ride.add(correction).max(BigDecimal.ZERO);
        bonuses = bonuses.min(total);
        JsonObject r = new JsonObject();
        r.add("paymentType", t.order.get("paymentType"));
        r.addProperty("total", total);
        r.addProperty("bonuses", bonuses);
        r.addProperty("paid", bonuses);
        r.addProperty("toPay", total.subtract(bonuses));
        r.add("items", items);
        r.add("route", texts(t.route));
        return r;
    }

    private static JsonObject item(String title, BigDecimal cost) {
        JsonObject i = new JsonObject();
        i.addProperty("title", title);
        i.addProperty("cost", cost);
        return i;
    }

    private static BigDecimal number(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /**
     * The fare under a tariff (WS_TariffDTO items): the minimum (1), then distance beyond the
     * included km (2) priced by the km tiers (4), time beyond the included minutes (3) by the
     * minute tiers (5), idle by the minute (6), rounded to the step (9) up or down.
     */
    static BigDecimal fare(JsonObject tariff, long meters, long travelMs, long idleMs, JsonArray items) {
        BigDecimal minimum = BigDecimal.valueOf(itemValue(tariff, 1));
        double km = Math.max(0, meters / 1000.0 - itemValue(tariff, 2));
        double minutes = Math.max(0, travelMs / 60000.0 - itemValue(tariff, 3));
        double idle = idleMs / 60000.0;
        BigDecimal distanceCost = tiered(tariff, 4, km);
        BigDecimal timeCost = tiered(tariff, 5, minutes);
        BigDecimal idleCost = tiered(tariff, 6, idle);
        BigDecimal sum = minimum.add(distanceCost).add(timeCost).add(idleCost);
        double step = itemValue(tariff, 9);
        if (step > 0) {
            BigDecimal s = BigDecimal.valueOf(step);
            boolean down = tariff.has("isCostRoundingDown") && tariff.get("isCostRoundingDown").getAsBoolean();
            sum = sum.divide(s, 0, down ? RoundingMode.FLOOR : RoundingMode.CEILING).multiply(s);
        }
        sum = sum.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (sum.scale() < 0) sum = sum.setScale(0);
        items.add(item("Посадка", minimum));
        items.add(item(String.format(java.util.Locale.ROOT, "Расстояние %.1f км", meters / 1000.0), distanceCost.setScale(2, RoundingMode.HALF_UP)));
        items.add(item(String.format(java.util.Locale.ROOT, "Время %.0f мин", travelMs / 60000.0), timeCost.setScale(2, RoundingMode.HALF_UP)));
        if (idleMs > 0) items.add(item(String.format(java.util.Locale.ROOT, "Ожидание %.0f мин", idle), idleCost.setScale(2, RoundingMode.HALF_UP)));
        return sum;
    }

    private static JsonObject tariffItem(JsonObject tariff, int typeId) {
        for (JsonElement e : tariff.getAsJsonArray("items")) if (e.getAsJsonObject().get("typeId").getAsInt() == typeId) return e.getAsJsonObject();
        return null;
    }

    private static double itemValue(JsonObject tariff, int typeId) {
        JsonObject i = tariffItem(tariff, typeId);
        if (i == null) return 0;
        if (i.has("fixed")) return i.get("fixed").getAsDouble();
        JsonArray steps = i.getAsJsonArray("intervals");
        return steps == null || steps.isEmpty() ? 0 : steps.get(0).getAsJsonObject().get("value").getAsDouble();
    }

    /** Units priced by tiers: each tier's value from its threshold up to the next one's. */
    private static BigDecimal tiered(JsonObject tariff, int typeId, double units) {
        JsonObject i = tariffItem(tariff, typeId);
        if (i == null || units <= 0) return BigDecimal.ZERO;
        if (!i.has("intervals")) return BigDecimal.valueOf(units * itemValue(tariff, typeId));
        JsonArray steps = i.getAsJsonArray("intervals");
        double cost = 0;
        for (int k = 0; k < steps.size(); k++) {
            double from = steps.get(k).getAsJsonObject().get("threshold").getAsDouble();
            double to = k + 1 < steps.size() ? steps.get(k + 1).getAsJsonObject().get("threshold").getAsDouble() : Double.MAX_VALUE;
            if (units > from) cost += (Math.min(units, to) - from) * steps.get(k).getAsJsonObject().get("value").getAsDouble();
        }
        return BigDecimal.valueOf(cost);
    }

    /** The city's tariff zone: the box around the orders' addresses (GeoJSON, [lon, lat]). */
    private JsonArray geometry() {
        double minLon = 180, maxLon = -180, minLat = 90, maxLat = -90;
        for (State.Trip t : state.trips().values()) {
            for (JsonElement a : t.route) {
                double[] p = point(a.getAsJsonObject());
                minLon = Math.min(minLon, p[0]);
                maxLon = Math.max(maxLon, p[0]);
                minLat = Math.min(minLat, p[1]);
                maxLat = Math.max(maxLat, p[1]);
            }
        }
        double m = 0.1;
        double[][] corners = {{minLon - m, minLat - m}, {maxLon + m, minLat - m}, {maxLon + m, maxLat + m}, {minLon - m, maxLat + m}, {minLon - m, minLat - m}};
        JsonArray ring = new JsonArray();
        for (double[] c : corners) {
            JsonArray p = new JsonArray();
            p.add(c[0]);
            p.add(c[1]);
            ring.add(p);
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject geometry = new JsonObject();
        geometry.add("coordinates", rings);
        JsonObject properties = new JsonObject();
        properties.addProperty("polygonId", 1);
        properties.addProperty("priority", 1);
        JsonObject zone = new JsonObject();
        zone.add("properties", properties);
        zone.add("geometry", geometry);
        JsonArray result = new JsonArray();
        result.add(zone);
        return result;
    }

    // --- Addresses. ---

    /** Every address the server knows: those of the orders, each once. */
    private List<JsonObject> addresses() {
        java.util.Map<String, JsonObject> all = new java.util.LinkedHashMap<>();
        for (State.Trip t : state.trips().values()) {
            for (JsonElement a : t.route) all.putIfAbsent(addressText(a.getAsJsonObject()), a.getAsJsonObject());
        }
        return new ArrayList<>(all.values());
    }

    private void findAddress(JsonElement id, JsonObject params) {
        String query = str(params, "query");
        String[] words = query == null ? new String[0] : query.toLowerCase(java.util.Locale.ROOT).split("[\\s,.]+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : addresses()) {
            String text = addressText(a).toLowerCase(java.util.Locale.ROOT);
            boolean all = true;
            for (String w : words) if (!w.isEmpty() && !text.contains(w)) all = false;
            if (all) found.add(a);
        }
        JsonObject position = params.has("position") && params.get("position").isJsonObject() ? params.getAsJsonObject("position") : null;
        if (position != null) {
            double lat = position.get("lat").getAsDouble(), lon = position.get("lon").getAsDouble();
            found.sort(java.util.Comparator.comparingDouble(a -> meters(lat, lon, point(a)[1], point(a)[0])));
        }
        JsonArray result = new JsonArray();
        for (JsonObject a : found.subList(0, Math.min(10, found.size()))) result.add(a);
        reply(id, result);
    }

    private JsonArray nearest(double lat, double lon, int count) {
        List<JsonObject> all = addresses();
        all.sort(java.util.Comparator.comparingDouble(a -> meters(lat, lon, point(a)[1], point(a)[0])));
        JsonArray result = new JsonArray();
        for (JsonObject a : all.subList(0, Math.min(count, all.size()))) result.add(a);
        return result;
    }

    /** A straight line between each two points: its metres and its ends as [lon, lat]. */
    private void route(JsonElement id, JsonArray points) {
        if (points == null || points.size() < 2) {
            error(id, -40501, "The route cannot be calculated");
            return;
        }
        JsonArray parts = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            JsonObject part = new JsonObject();
            part.addProperty("meters", (int) Math.round(meters(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(),
                    b.get("lat").getAsDouble(), b.get("lon").getAsDouble())));
            JsonArray line = new JsonArray();
            for (JsonObject p : new JsonObject[]{a, b}) {
                JsonArray c = new JsonArray();
                c.add(p.get("lon"));
                c.add(p.get("lat"));
                line.add(c);
            }
            part.add("points", line);
            parts.add(part);
        }
        reply(id, parts);
    }

    /** [lon, lat] of an address (WS_Address point.point.coordinates). */
    static double[] point(JsonObject address) {
        JsonArray c = address.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates");
        return new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble()};
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static int routeMeters(JsonArray route) {
        double sum = 0;
        for (int i = 1; i < route.size(); i++) {
            double[] a = point(route.get(i - 1).getAsJsonObject()), b = point(route.get(i).getAsJsonObject());
            sum += meters(a[1], a[0], b[1], b[0]);
        }
        return (int) Math.round(sum);
    }

    static String addressText(JsonObject a) {
        if (a.has("formatted") && !a.get("formatted").isJsonNull()) return a.get("formatted").getAsString();
        if (a.has("info") && !a.get("info").isJsonNull()) return a.get("info").getAsString();
        double[] p = point(a);
        return p[1] + ", " + p[0];
    }

    static JsonArray texts(JsonArray route) {
        JsonArray texts = new JsonArray();
        for (JsonElement a : route) texts.add(addressText(a.getAsJsonObject()));
        return texts;
    }

    // --- Taxi stands. ---

    private void standsGet(JsonElement id) {
        JsonArray result = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("stands")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stand = new JsonObject();
            stand.add("id", s.get("id"));
            stand.add("name", s.get("name"));
            stand.addProperty("queueSize", queue(state, s.get("id").getAsLong()).size());
            JsonArray coordinates = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("polygon")) {
                JsonObject latLng = new JsonObject();
                latLng.add("latitude", p.getAsJsonArray().get(0));
                latLng.add("longitude", p.getAsJsonArray().get(1));
                coordinates.add(latLng);
            }
            JsonObject polygon = new JsonObject();
            polygon.add("coordinates", coordinates);
            stand.add("polygon", polygon);
            result.add(stand);
        }
        reply(id, result);
    }

    private void standRegister(JsonElement id, State.Driver d, long standId) {
        if (state.seedItem("stands", String.valueOf(standId)) == null) {
            error(id, -32602, "No such taxi stand");
            return;
        }
        if (!d.onShift) {
            error(id, -32600, "Begin a shift first");
            return;
        }
        Long was = d.standId;
        d.standId = standId;
        d.standSince = System.nanoTime();
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log(who(d) + " queued at stand " + standId + ", place " + queue(state, standId).size());
        if (was != null && was != standId) standPositions(server, was);
        standPositions(server, standId);
    }

    static List<State.Driver> queue(State state, long standId) {
        List<State.Driver> q = new ArrayList<>();
        for (State.Driver d : state.drivers.values()) if (d.standId != null && d.standId == standId) q.add(d);
        q.sort(java.util.Comparator.comparingLong(d -> d.standSince));
        return q;
    }

    /** Each driver queued at the stand hears of its place. */
    static void standPositions(ServerStandIn server, long standId) {
        List<State.Driver> q = queue(server.state, standId);
        JsonObject stand = server.state.seedItem("stands", String.valueOf(standId));
        for (int i = 0; i < q.size(); i++) {
            JsonObject position = new JsonObject();
            position.addProperty("id", standId);
            position.add("name", stand.get("name"));
            position.addProperty("position", i + 1);
            position.addProperty("queueSize", q.size());
            for (Socket s : sessionsOf(server, q.get(i))) s.event("TaxiStands.positionBecome", position);
        }
    }

    // --- Return trip, plans. ---

    private void returnTripSetUp(JsonElement id, State.Driver d, JsonObject address) {
        if (!planActive(server, d) || !activationInfo(state, d).get("enableReturnTripButton").getAsBoolean()) {
            error(id, -32602, "The driver plan has no return trip");
            return;
        }
        if (address == null) {
            error(id, -32602, "No address");
            return;
        }
        d.returnTripTo = address;
        reply(id, new JsonPrimitive(true));
        ServerStandIn.log(who(d) + " set a return trip to " + addressText(address));
        JsonObject updated = new JsonObject();
        updated.addProperty("returnTripEnabled", true);
        event("ReturnTrip.updated", updated);
    }

    /** Whether the driver's plan is in force; an expired or used-up plan ends here (and the app is told). */
    static boolean planActive(ServerStandIn server, State.Driver d) {
        if (d.activePlan == null) return false;
        JsonObject info = activationInfo(server.state, d);
        boolean over = (info.has("endDate") && planEnd(server.state, d).isBefore(OffsetDateTime.now()))
                || (info.has("ordersLeft") && info.get("ordersLeft").getAsInt() <= 0);
        if (!over) return true;
        d.activePlan = null;
        ServerStandIn.log(who(d) + ": plan " + str(info, "driverPlanName") + " has run out");
        for (Socket s : sessionsOf(server, d)) s.event("PritaRex.deactivated", info);
        return false;
    }

    /** When the active plan's time runs out. */
    static OffsetDateTime planEnd(State state, State.Driver d) {
        JsonObject plan = state.seedItem("plans", String.valueOf(d.activePlan));
        return d.planStart.plus(java.time.Duration.parse(plan.get("timeBoundary").getAsString()));
    }

    /** The active plan's activation (WS_ActivationInfo). */
    static JsonObject activationInfo(State state, State.Driver d) {
        JsonObject plan = state.seedItem("plans", String.valueOf(d.activePlan));
        if (!d.activePlan.equals(d.activationPlan) || d.activationId == null) {
            d.activationPlan = d.activePlan;
            d.activationId = java.util.UUID.randomUUID().toString();
            d.planStart = OffsetDateTime.now();
            d.planOrders = 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("activationId", d.activationId);
        info.add("driverPlanId", plan.get("id"));
        info.add("driverPlanName", plan.get("name"));
        info.add("driverPlanDescription", plan.get("description"));
        info.add("driverPlanCost", plan.get("cost"));
        info.addProperty("enableReturnTripButton", plan.has("returnTrip") && plan.get("returnTrip").getAsBoolean());
        if (plan.has("timeBoundary")) {
            info.add("driverPlanTimeBoundary", plan.get("timeBoundary"));
            // Shown to the driver as it is sent (Home's plan badge).
            info.addProperty("endDate", planEnd(state, d).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        }
        if (plan.has("orderCountBoundary")) {
            info.add("driverPlanOrderCountBoundary", plan.get("orderCountBoundary"));
            info.addProperty("ordersLeft", plan.get("orderCountBoundary").getAsInt() - d.planOrders);
        }
        return info;
    }

    /** PritaRex.activate: the plan's cost is charged from the balance; refused when it is short. */
    private void planActivate(JsonElement id, State.Driver d, String planId) {
        JsonObject plan = planId == null ? null : state.seedItem("plans", planId);
        if (plan == null) {
            error(id, -32602, "No such plan");
            return;
        }
        BigDecimal cost = plan.get("cost").getAsBigDecimal();
        JsonObject info;
        synchronized (d) {
            if (d.balance.compareTo(cost) < 0) {
                ServerStandIn.log(who(d) + " could not buy plan " + str(plan, "name") + ": costs " + cost + ", balance " + d.balance);
                error(id, INSUFFICIENT_FUNDS, "Not enough money: the plan costs " + cost.toPlainString() + ", the balance is " + d.balance.toPlainString());
                return;
            }
            d.balance = d.balance.subtract(cost);
            d.activePlan = Long.valueOf(planId);
            d.activationPlan = null;
            info = activationInfo(state, d);
        }
        payment(state, d, cost.negate(), "plan", "Plan " + str(plan, "name"));
        ServerStandIn.log(who(d) + " bought plan " + str(plan, "name") + " for " + cost + "; balance " + d.balance);
        reply(id, new JsonPrimitive(d.activationId));
        for (Socket s : sessionsOf(server, d)) {
            s.event("PritaRex.activated", info);
            s.balanceChanged();
        }
        offerNext(server, d);
    }

    // --- Money. ---

    static void payment(State state, State.Driver d, BigDecimal amount, String kind, String comment) {
        JsonObject row = new JsonObject();
        row.addProperty("id", state.payments.size() + 1);
        row.addProperty("driver", d.identity);
        row.addProperty("date", iso(OffsetDateTime.now()));
        row.addProperty("amount", amount);
        row.addProperty("balance", d.balance);
        row.addProperty("kind", kind);
        row.addProperty("comment", comment);
        state.payments.add(row);
    }

    private void transferBegin(JsonElement id, State.Driver d, String callsign, BigDecimal amount) {
        State.Driver to = state.driverByCallsign(callsign);
        if (to == null || to == d) {
            error(id, RECIPIENT_NOT_FOUND, "No driver with call sign " + callsign);
            return;
        }
        if (amount == null || amount.signum() <= 0) {
            error(id, -32602, "The amount must be above zero");
            return;
        }
        if (d.balance.compareTo(amount) < 0) {
            error(id, INSUFFICIENT_FUNDS, "Not enough money: the balance is " + d.balance.toPlainString());
            return;
        }
        String transferId = java.util.UUID.randomUUID().toString();
        JsonObject transfer = new JsonObject();
        transfer.addProperty("from", d.identity);
        transfer.addProperty("to", to.identity);
        transfer.addProperty("amount", amount);
        state.transfers.put(transferId, transfer);
        JsonObject recipient = new JsonObject();
        recipient.addProperty("callsign", String.valueOf(to.callsign));
        recipient.addProperty("name", to.name());
        JsonObject result = new JsonObject();
        result.addProperty("transferId", transferId);
        result.add("recipient", recipient);
        result.addProperty("amount", amount);
        reply(id, result);
    }

    private void transferConfirm(JsonElement id, State.Driver d, String transferId) {
        JsonObject transfer = transferId == null ? null : state.transfers.get(transferId);
        if (transfer == null || !d.identity.equals(str(transfer, "from"))) {
            error(id, -32602, "No such transfer");
            return;
        }
        State.Driver to = state.driver(str(transfer, "to"));
        BigDecimal amount = transfer.get("amount").getAsBigDecimal();
        synchronized (state) {
            if (d.balance.compareTo(amount) < 0) {
                error(id, INSUFFICIENT_FUNDS, "Not enough money: the balance is " + d.balance.toPlainString());
                return;
            }
            state.transfers.remove(transferId);
            d.balance = d.balance.subtract(amount);
            to.balance = to.balance.add(amount);
        }
        payment(state, d, amount.negate(), "transfer", "To call sign " + to.callsign);
        payment(state, to, amount, "transfer", "From call sign " + d.callsign);
        ServerStandIn.log("transfer " + amount + " from " + who(d) + " to " + who(to));
        reply(id, new JsonPrimitive(true));
        for (Socket s : server.sessions) if (s.driver == d || s.driver == to) s.balanceChanged();
    }

    private JsonArray reportPayments(State.Driver d, String begin, String end) {
        JsonArray result = new JsonArray();
        for (JsonObject row : state.payments) {
            if (!d.identity.equals(str(row, "driver"))) continue;
            OffsetDateTime at = OffsetDateTime.parse(str(row, "date"));
            if (begin != null && before(at, begin)) continue;
            if (end != null && !before(at, end)) continue;
            result.add(row);
        }
        return result;
    }

    /** Whether the moment is before the given date-time (ISO, with or without offset). */
    private static boolean before(OffsetDateTime at, String text) {
        try {
            return at.isBefore(OffsetDateTime.parse(text));
        } catch (java.time.format.DateTimeParseException e) {
            try {
                return at.toLocalDateTime().isBefore(java.time.LocalDateTime.parse(text));
            } catch (java.time.format.DateTimeParseException e2) {
                return at.toLocalDate().isBefore(java.time.LocalDate.parse(text.substring(0, Math.min(10, text.length()))));
            }
        }
    }

    // --- Helpers. ---

    void chatJoin(long orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("connectionPath", ChatSocket.path(orderId));
        event("Chat.join", params);
    }

    static List<Socket> sessionsOf(ServerStandIn server, State.Driver d) {
        List<Socket> list = new ArrayList<>();
        for (Socket s : server.sessions) if (s.driver == d) list.add(s);
        return list;
    }

    static String who(State.Driver d) {
        return d == null ? "?" : "call sign " + d.callsign + (d.name().isEmpty() ? "" : " (" + d.name() + ")");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String iso(OffsetDateTime t) {
        return t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    // --- State changes the app is told of. ---

    void balanceChanged() {
        State.Driver d = driver;
        if (d == null) return;
        BigDecimal balance = d.balance;
        BigDecimal delta = balance.subtract(reportedBalance);
        reportedBalance = balance;
        JsonObject params = new JsonObject();
        params.addProperty("withdrawal", delta.signum() < 0);
        params.addProperty("amount", delta.abs());
        params.addProperty("balance", balance);
        params.addProperty("accountId", d.id);
        params.addProperty("date", iso(OffsetDateTime.now()));
        params.addProperty("seq", accountSeq.incrementAndGet());
        event("Account.update", params);
    }

    void planActivated(long planId) {
        State.Driver d = driver;
        if (d == null || d.activePlan == null) return;
        event("PritaRex.activated", activationInfo(state, d));
        offerNext(server, d);
    }

    // --- Frames. ---

    void reply(JsonElement id, JsonElement result) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.add("id", id);
        if (result != null) frame.add("result", result);
        send(frame);
    }

    void error(JsonElement id, int code, String message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.add("id", id);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        frame.add("error", error);
        send(frame);
    }

    /** An event: a frame with a method and no id. */
    void event(String method, JsonElement params) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.addProperty("method", method);
        if (params != null) frame.add("params", params);
        send(frame);
    }

    private void send(JsonObject frame) {
        WebSocket s = socket;
        if (s != null) s.send(gzip(frame.toString()));
    }

    static ByteString gzip(String text) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteString.of(buf.toByteArray());
    }

    static String gunzip(ByteString bytes) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
