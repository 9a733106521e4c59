/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): the REST API of the
 * organisation server (/api/driver-app/...), answered from State; signed requests are checked
 * against the secret that the server issued. Not the app's code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Rest {
    static final String API = "/api/driver-app/";
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final ServerStandIn server;
    final State state;

    Rest(ServerStandIn server) {
        this.server = server;
        this.state = server.state;
        // The code a fleet would hand to a driver reaches no one and is only logged, so it has to
        // be read from this log.
        ServerStandIn.log("registration code a fleet handed out: " + group(state.newRegistrationCode()));
    }

    MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String method = request.getMethod();
        String[] p = path.split("/");
        switch (method + " " + path) {
            // --- Unsigned: registration, login, dictionaries. ---
            case "GET /api/driver-app/1.0/dict/countries": return result(state.seed.get("countries"));
            case "GET /api/driver-app/1.0/dict/fleets": return result(state.seed.get("fleets"));
            case "GET /api/driver-app/2.0/dict/car/reg-num-masks": return result(state.seed.get("plateMasks"));
            case "GET /api/driver-app/1.0/dict/car/brands": return result(dict("brands"));
            case "GET /api/driver-app/1.0/dict/car/colors": return result(dict("colors"));
            case "GET /api/driver-app/1.0/dict/car/body-types": return result(dict("bodyTypes"));
            case "GET /api/driver-app/1.0/dict/car/models": return models(request);
            case "GET /api/driver-app/1.1/profile/register": return register(request);
            case "GET /api/driver-app/1.1/profile/verify": return verify(request);
            case "POST /api/driver-app/2.0/driver/submit": return submit(request);
            case "GET /api/driver-app/1.0/driver/confirm": return confirm(request);
            case "GET /api/driver-app/1.0/driver/resubmit": return resubmit(request);
            case "GET /driver/android": return json(200, "{}");
            case "GET /": return organisations();
            case "POST /track_collector.php": return track(request);
            case "GET /api/driver-app/1.0/accounts/cards/form": return cardForm(request);
            default: break;
        }

        State.Driver d = signer(request);
        boolean hive = path.equals(API + "1.0/car") || path.equals(API + "1.0/driver/find-driver");
        if (d == null) {
            ServerStandIn.log("refused unsigned or wrongly signed " + method + " " + path);
            // The registration screens (Gson callbacks) read the error from the body; the others
            // get the HTTP status as Retrofit's HttpException.
            return hive ? error(200, "-40100", "Unauthorized") : error(401, "-40100", "Unauthorized");
        }
        switch (method + " " + path) {
            case "GET /api/driver-app/1.0/car": return car(d);
            case "GET /api/driver-app/1.0/driver/find-driver": return findDriver(request);
            // --- Money. ---
            case "GET /api/driver-app/1.0/accounts/wallet": return balance(d);
            case "POST /api/driver-app/2.0/accounts/wallet": return withdraw(d, body(request));
            case "GET /api/driver-app/1.0/accounts/cards": return cards(d);
            case "POST /api/driver-app/1.0/accounts/cards": return addCard(d);
            case "GET /api/driver-app/1.0/accounts/payout/history": return payouts(d, request);
            case "GET /api/driver-app/1.0/history": return earnings(d, request);
            case "GET /api/driver-app/1.0/history/orders": return orders(d, request);
            case "GET /api/driver-app/1.0/history/payments": return payments(d, request);
            // --- Settings, avatar. ---
            case "GET /api/driver-app/1.0/settings": return settings(d);
            case "PATCH /api/driver-app/1.0/settings": return updateSettings(d, body(request));
            case "PUT /api/driver-app/1.0/settings/avatar": return uploadAvatar(d, request);
            case "GET /api/driver-app/1.0/settings/avatar": return avatar(d);
            // --- Inspections. ---
            case "GET /api/driver-app/1.0/inspections/uploads/link": return uploadLink(d, request);
            // --- Hitchhike tickets. ---
            case "GET /api/driver-app/1.0/prinono/available": return availableTickets(request);
            case "GET /api/driver-app/1.0/prinono/tickets": return activeTickets(d);
            case "POST /api/driver-app/1.0/prinono/tickets": return createTicket(d, body(request));
            case "GET /api/driver-app/1.0/prinono/cost": return plain(costJson());
            case "GET /api/driver-app/1.0/prinono/tickets/history": return closedTickets(d, request);
            case "GET /api/driver-app/1.0/prinono/addresses": return addresses(request);
            case "GET /api/driver-app/1.0/prinono/cars": return ticketCars(d);
            default: break;
        }
        // Paths with an id at the end.
        String last = p[p.length - 1];
        String parent = path.substring(0, path.length() - last.length());
        switch (method + " " + parent) {
            case "GET /api/driver-app/1.1/history/orders/": return orderInfo(d, number(last));
            case "GET /api/driver-app/1.0/history/payments/": return paymentDetails(d, number(last));
            case "DELETE /api/driver-app/1.0/accounts/cards/": return deleteCard(d, last);
            case "POST /api/driver-app/1.0/inspections/uploads/": return uploadPhotos(d, number(last), request);
            case "GET /api/driver-app/1.0/prinono/available/": return clientTicket(number(last), request);
            case "GET /api/driver-app/1.0/prinono/tickets/": return ticket(d, number(last), false);
            case "DELETE /api/driver-app/1.0/prinono/tickets/": return closeTicket(d, number(last));
            case "GET /api/driver-app/1.0/prinono/tickets/history/": return ticket(d, number(last), true);
            default: break;
        }
        ServerStandIn.log("no endpoint " + method + " " + path);
        return json(404, "{\"error\":{\"code\":-32601,\"message\":\"not found\"}}");
    }

    // --- Signatures. ---

    /**
     * The driver whose secret signed the request: Authentication "hmac IDENTITY:NONCE:SIGNATURE",
     * the signature an HMAC-SHA256 of method, path, Date and nonce under the base64 secret. The
     * app signs with the method (the callsign screen) or without it (its REST clients), and over
     * the path with the query when the URL it signs carries one (the avatar's).
     */
    State.Driver signer(RecordedRequest request) {
        String auth = request.getHeader("Authentication");
        String date = request.getHeader("Date");
        if (auth == null || date == null || !auth.startsWith("hmac ")) return null;
        String[] parts = auth.substring(5).split(":", 3);
        if (parts.length != 3) return null;
        State.Driver d = state.driver(parts[0]);
        if (d == null) return null;
        String path = request.getRequestUrl().encodedPath();
        String query = request.getRequestUrl().encodedQuery();
        for (String method : new String[]{"", request.getMethod()}) {
            for (String url : query == null ? new String[]{path} : new String[]{path, path + "?" + query}) {
                if (Socket.signature(d.secret, method + url + date + parts[1]).equals(parts[2])) return d;
            }
        }
        return null;
    }

    // --- Registration and login. ---

    private MockResponse register(RecordedRequest request) {
        String phone = phone(request.getRequestUrl().queryParameter("phone"));
        if (phone == null) return error(200, "-40830", "Неверный номер телефона");
        String code = state.newShortCode();
        state.phoneCodes.put(phone, code);
        boolean voice = "voice".equals(request.getRequestUrl().queryParameter("confirmationType"));
        // The code is only logged; no text message or call reaches the phone.
        ServerStandIn.log((voice ? "call to " + phone + " says the code: " : "code for " + phone + ": ") + code);
        return json(200, "{}");
    }

    private MockResponse verify(RecordedRequest request) {
        String phone = request.getRequestUrl().queryParameter("phone");
        String code = request.getRequestUrl().queryParameter("code");
        State.Driver d;
        if (phone == null) {
            // A registration code handed out by a fleet: a new account, the code used up.
            if (code == null || !state.registrationCodes.remove(code)) return error(200, "-40834", "Неверный код");
            d = state.newDriver(null);
            ServerStandIn.log("registration code " + group(code) + " used: new account " + d.identity + ", call sign " + d.callsign);
        } else {
            phone = phone(phone);
            if (phone == null || code == null || !code.equals(state.phoneCodes.get(phone))) {
                ServerStandIn.log("wrong code " + code + " for " + phone);
                return error(200, "-40834", "Неверный код");
            }
            state.phoneCodes.remove(phone);
            d = state.driverByPhone(phone);
            if (d == null) {
                d = state.newDriver(phone);
                ServerStandIn.log(phone + " signed in: new account " + d.identity + ", call sign " + d.callsign);
            } else {
                ServerStandIn.log(phone + " signed in: account " + d.identity + ", call sign " + d.callsign);
            }
        }
        return credentials(d);
    }

    private MockResponse submit(RecordedRequest request) {
        JsonObject form = body(request);
        String phone = phone(str(form, "phone"));
        if (phone == null) return error(200, "-40830", "Неверный номер телефона");
        if (blank(str(form, "lastName")) || blank(str(form, "firstName")))
            return error(200, "-40831", "Укажите фамилию и имя");
        if (state.driverByPhone(phone) != null)
            return error(200, "-40833", "Номер " + phone + " уже зарегистрирован");
        JsonObject car = form.has("carInfo") && form.get("carInfo").isJsonObject() ? form.getAsJsonObject("carInfo") : null;
        if (car == null || name(dict("brands"), car, "brandId") == null || name(models(intOf(car, "brandId")), car, "modelId") == null
                || name(dict("colors"), car, "colorId") == null || blank(str(car, "regNumber")))
            return error(200, "-40832", "Неверные данные автомобиля");
        int id = state.restIds.incrementAndGet();
        form.addProperty("phone", phone);
        form.addProperty("code", state.newShortCode());
        state.submissions.put(id, form);
        // The confirmation code is only logged too, never sent to the phone.
        ServerStandIn.log("registration form " + id + " from " + str(form, "lastName") + " " + str(form, "firstName")
                + ", car " + str(car, "regNumber") + "; code for " + phone + ": " + str(form, "code"));
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result(result);
    }

    private MockResponse resubmit(RecordedRequest request) {
        int id = (int) number(request.getRequestUrl().queryParameter("id"));
        JsonObject form = state.submissions.get(id);
        if (form == null) return error(200, "-40835", "Заявка не найдена");
        form.addProperty("code", state.newShortCode());
        boolean voice = "voice".equals(request.getRequestUrl().queryParameter("confirmationType"));
        // As in register, the new code is only logged.
        ServerStandIn.log((voice ? "call to " + str(form, "phone") + " says the code: " : "code for " + str(form, "phone") + ": ") + str(form, "code"));
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result(result);
    }

    private MockResponse confirm(RecordedRequest request) {
        int id = (int) number(request.getRequestUrl().queryParameter("id"));
        String code = request.getRequestUrl().queryParameter("code");
        JsonObject form = state.submissions.get(id);
        if (form == null) return error(200, "-40835", "Заявка не найдена");
        if (code == null || !code.equals(str(form, "code"))) {
            ServerStandIn.log("wrong code " + code + " for registration form " + id);
            return error(200, "-40834", "Неверный код");
        }
        state.submissions.remove(id);
        State.Driver d = state.newDriver(str(form, "phone"));
        d.lastName = str(form, "lastName");
        d.firstName = str(form, "firstName");
        d.middleName = blank(str(form, "patronymic")) ? "" : str(form, "patronymic");
        JsonObject submitted = form.getAsJsonObject("carInfo");
        JsonObject car = new JsonObject();
        car.addProperty("id", state.restIds.incrementAndGet());
        car.addProperty("brandName", name(dict("brands"), submitted, "brandId"));
        car.addProperty("modelName", name(models(intOf(submitted, "brandId")), submitted, "modelId"));
        car.addProperty("colorName", name(dict("colors"), submitted, "colorId"));
        car.addProperty("regnum", str(submitted, "regNumber"));
        car.add("optionList", new JsonArray());
        JsonArray cars = new JsonArray();
        cars.add(car);
        cars.addAll(d.cars);
        while (d.cars.size() > 0) d.cars.remove(0);
        d.cars.addAll(cars);
        ServerStandIn.log("registered " + d.name() + " (" + d.phone + "): account " + d.identity + ", call sign " + d.callsign);
        return credentials(d);
    }

    private MockResponse credentials(State.Driver d) {
        JsonObject result = new JsonObject();
        result.addProperty("identity", d.identity);
        result.addProperty("secret", d.secret);
        result.addProperty("owner", d.phone != null && state.carPhones.contains(d.phone) ? "car" : "worker");
        return result(result);
    }

    /** The car of a car account (callsign + PIN screen): the shift's car, else its first. */
    private MockResponse car(State.Driver d) {
        JsonObject car = null;
        for (JsonElement e : d.cars) if (car == null || e.getAsJsonObject().get("id").getAsLong() == d.carId) car = e.getAsJsonObject();
        if (car == null) return error(200, "-40404", "Нет автомобиля");
        JsonObject result = new JsonObject();
        result.addProperty("brandName", str(car, "brandName"));
        result.addProperty("modelName", str(car, "modelName"));
        result.addProperty("colorName", car.has("colorName") ? str(car, "colorName") : "");
        result.addProperty("regnum", str(car, "regnum"));
        return result(result);
    }

    private MockResponse findDriver(RecordedRequest request) {
        String callsign = request.getRequestUrl().queryParameter("callsign");
        State.Driver worker = state.driverByCallsign(callsign);
        if (worker == null) return error(200, "-40404", "Водитель с позывным " + callsign + " не найден");
        JsonObject result = new JsonObject();
        result.addProperty("id", worker.id);
        return result(result);
    }

    private MockResponse models(RecordedRequest request) {
        return result(models((int) number(request.getRequestUrl().queryParameter("brand"))));
    }

    private JsonArray models(int brand) {
        JsonObject models = state.seed.getAsJsonObject("carDictionaries").getAsJsonObject("models");
        return models.has(String.valueOf(brand)) ? models.getAsJsonArray(String.valueOf(brand)) : new JsonArray();
    }

    private JsonArray dict(String key) {
        return state.seed.getAsJsonObject("carDictionaries").getAsJsonArray(key);
    }

    private MockResponse organisations() {
        JsonArray list = new JsonArray();
        for (String id : state.organisationPackages()) {
            JsonObject o = new JsonObject();
            o.addProperty("packageName", id);
            list.add(o);
        }
        return plain(list);
    }

    private MockResponse track(RecordedRequest request) {
        JsonObject row = new JsonObject();
        for (Part part : parts(request)) {
            if (part.fileName != null) {
                row.addProperty("name", part.fileName);
                row.addProperty("size", part.bytes.length);
            } else {
                row.addProperty(part.name, new String(part.bytes, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        state.tracks.add(row);
        ServerStandIn.log("track of order " + str(row, "order_id") + " received (" + str(row, "size") + " bytes)");
        return json(200, "{}");
    }

    // --- Money. ---

    private MockResponse balance(State.Driver d) {
        JsonObject result = new JsonObject();
        result.addProperty("balance", d.balance);
        return plain(result);
    }

    private MockResponse cards(State.Driver d) {
        JsonObject w = state.seed.getAsJsonObject("withdrawal");
        JsonObject result = new JsonObject();
        result.add("cards", state.bankCards(d).deepCopy());
        result.add("feePercent", w.get("feePercent"));
        result.add("feeFixed", w.get("feeFixed"));
        result.add("minWithdrawalAmount", w.get("minWithdrawalAmount"));
        return plain(result);
    }

    /** Adding a card is the payment service's page; none is connected, so the page says so. */
    private MockResponse addCard(State.Driver d) {
        int session = state.restIds.incrementAndGet();
        ServerStandIn.log(Socket.who(d) + " opened the add-card page (session " + session + "); no payment service is connected");
        JsonObject result = new JsonObject();
        result.addProperty("url", server.url() + API + "1.0/accounts/cards/form?session=" + session);
        return plain(result);
    }

    private MockResponse cardForm(RecordedRequest request) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h3>Привязка карты</h3><p>Платёжный сервис не подключён: карта не привязана, "
                        + "оплата не проведена.</p></body></html>");
    }

    private MockResponse deleteCard(State.Driver d, String cardId) {
        JsonArray cards = state.bankCards(d);
        synchronized (state) {
            for (int i = 0; i < cards.size(); i++) {
                if (cardId.equals(str(cards.get(i).getAsJsonObject(), "id"))) {
                    ServerStandIn.log(Socket.who(d) + " removed card " + str(cards.get(i).getAsJsonObject(), "pan"));
                    cards.remove(i);
                    return new MockResponse().setResponseCode(204);
                }
            }
        }
        return error(404, "-40404", "Карта не найдена");
    }

    private MockResponse withdraw(State.Driver d, JsonObject params) {
        String key = str(params, "idempotentKey");
        BigDecimal amount = params.has("amount") ? params.get("amount").getAsBigDecimal() : null;
        String cardId = str(params, "cardId");
        for (JsonObject p : d.payouts) {
            if (key != null && key.equals(str(p, "key"))) return json(200, "{}"); // a retry of a payout made
        }
        JsonObject card = null;
        for (JsonElement e : state.bankCards(d)) if (e.getAsJsonObject().get("id").getAsString().equals(cardId)) card = e.getAsJsonObject();
        if (card == null) return error(400, "-40404", "Карта не найдена");
        BigDecimal min = state.seed.getAsJsonObject("withdrawal").get("minWithdrawalAmount").getAsBigDecimal();
        if (amount == null || amount.compareTo(min) < 0) return error(400, "-40602", "Минимальная сумма вывода " + min.toPlainString());
        synchronized (state) {
            if (d.balance.compareTo(amount) < 0) {
                ServerStandIn.log(Socket.who(d) + " asked to withdraw " + amount + " with a balance of " + d.balance + ": refused");
                return error(400, "-40601", "Недостаточно средств: на балансе " + d.balance.toPlainString());
            }
            d.balance = d.balance.subtract(amount);
            Socket.payment(state, d, amount.negate(), "withdrawal", "Вывод на карту " + str(card, "pan"));
        }
        JsonObject payout = new JsonObject();
        payout.addProperty("paymentId", "payout-" + state.restIds.incrementAndGet());
        // The payout stays Processing. Only the balance drops, and nothing is sent to the card.
        payout.addProperty("status", "Processing");
        payout.addProperty("amount", amount);
        payout.addProperty("time", LocalDateTime.now().format(LOCAL));
        payout.addProperty("pan", str(card, "pan"));
        payout.addProperty("key", key);
        d.payouts.add(payout);
        ServerStandIn.log(Socket.who(d) + " withdrew " + amount + " to card " + str(card, "pan") + "; balance " + d.balance);
        for (Socket s : server.sessions) if (s.driver == d) s.balanceChanged();
        return json(200, "{}");
    }

    /** Newest first; "from" is now (a first page) or the time of the last payout listed. */
    private MockResponse payouts(State.Driver d, RecordedRequest request) {
        int count = (int) number(request.getRequestUrl().queryParameter("count"));
        String from = request.getRequestUrl().queryParameter("from");
        List<JsonObject> list = new ArrayList<>(d.payouts);
        java.util.Collections.reverse(list);
        int start = 0;
        for (int i = 0; i < list.size(); i++) if (str(list.get(i), "time").equals(from)) start = i + 1;
        JsonArray history = new JsonArray();
        for (JsonObject p : list.subList(start, list.size())) {
            if (history.size() >= count) break;
            JsonObject item = p.deepCopy();
            item.remove("key");
            history.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("history", history);
        return plain(result);
    }

    /** The driver's balance operations, newest first. */
    private List<JsonObject> operations(State.Driver d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : state.payments) if (d.identity.equals(str(row, "driver"))) list.add(row);
        list.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return list;
    }

    private MockResponse payments(State.Driver d, RecordedRequest request) {
        int type = (int) number(request.getRequestUrl().queryParameter("active-button"));
        int size = (int) number(request.getRequestUrl().queryParameter("size-package"));
        String after = request.getRequestUrl().queryParameter("id-last-operation");
        JsonArray operations = new JsonArray();
        for (JsonObject row : operations(d)) {
            long id = row.get("id").getAsLong();
            BigDecimal amount = row.get("amount").getAsBigDecimal();
            if (after != null && id >= number(after)) continue;
            if (type == 2 && amount.signum() <= 0 || type == 3 && amount.signum() >= 0) continue;
            if (operations.size() >= size) break;
            JsonObject op = new JsonObject();
            op.addProperty("operationId", id);
            op.addProperty("dateTime", local(str(row, "date")));
            op.addProperty("operationCost", amount);
            operations.add(op);
        }
        JsonObject result = new JsonObject();
        result.add("operations", operations);
        return plain(result);
    }

    private MockResponse paymentDetails(State.Driver d, long id) {
        for (JsonObject row : operations(d)) {
            if (row.get("id").getAsLong() != id) continue;
            JsonObject result = new JsonObject();
            String kind = str(row, "kind");
            result.addProperty("operationPaymentTypeName", switch (kind == null ? "" : kind) {
                case "transfer" -> "Перевод";
                case "plan" -> "Тариф водителя";
                case "withdrawal" -> "Вывод на карту";
                case "credit" -> "Пополнение";
                case "order", "commission" -> "Заказ";
                default -> kind;
            });
            result.add("operationPaymentSubmission", row.has("submission") ? row.get("submission") : JsonNull.INSTANCE);
            result.add("operationPaymentComment", row.get("comment"));
            return plain(result);
        }
        return error(404, "-40404", "Операция не найдена");
    }

    // --- Order history. ---

    private List<JsonObject> completed(State.Driver d, String start, String end) {
        LocalDateTime from = start == null ? LocalDateTime.MIN : LocalDateTime.parse(start);
        LocalDateTime to = end == null ? LocalDateTime.MAX : LocalDateTime.parse(end);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : state.completedOrders) {
            if (!d.identity.equals(str(row, "driver"))) continue;
            LocalDateTime at = LocalDateTime.parse(local(str(row, "dateTime")));
            if (!at.isBefore(from) && at.isBefore(to)) list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject r) -> local(str(r, "dateTime"))).reversed());
        return list;
    }

    private MockResponse earnings(State.Driver d, RecordedRequest request) {
        String grouping = request.getRequestUrl().queryParameter("grouping-type");
        BigDecimal ordersTotal = BigDecimal.ZERO, commission = BigDecimal.ZERO;
        double mileage = 0;
        TreeMap<String, BigDecimal> buckets = new TreeMap<>();
        List<JsonObject> rows = completed(d, request.getRequestUrl().queryParameter("start-datetime"),
                request.getRequestUrl().queryParameter("end-datetime"));
        for (JsonObject row : rows) {
            BigDecimal total = row.get("total").getAsBigDecimal();
            ordersTotal = ordersTotal.add(total);
            JsonObject cost = row.getAsJsonObject("cost");
            if (cost != null && cost.has("commission") && !cost.get("commission").isJsonNull())
                commission = commission.add(cost.get("commission").getAsBigDecimal());
            mileage += row.get("distance").getAsDouble();
            LocalDateTime at = LocalDateTime.parse(local(str(row, "dateTime")));
            LocalDateTime bucket = "Months".equals(grouping) ? at.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1)
                    : "Days".equals(grouping) ? at.truncatedTo(ChronoUnit.DAYS) : at.truncatedTo(ChronoUnit.HOURS);
            buckets.merge(bucket.format(LOCAL), total, BigDecimal::add);
        }
        JsonArray items = new JsonArray();
        buckets.forEach((at, sum) -> {
            JsonObject item = new JsonObject();
            item.addProperty("completedDt", at);
            item.addProperty("ordersCost", sum);
            items.add(item);
        });
        JsonObject result = new JsonObject();
        result.addProperty("total", ordersTotal.subtract(commission));
        result.addProperty("ordersTotal", ordersTotal);
        result.addProperty("ordersAmount", rows.size());
        result.addProperty("commissionTotal", commission);
        result.addProperty("mileage", mileage);
        result.add("items", items);
        return plain(result);
    }

    /** Newest first; the offset is the period's end (a first page) or the last order listed. */
    private MockResponse orders(State.Driver d, RecordedRequest request) {
        List<JsonObject> rows = completed(d, request.getRequestUrl().queryParameter("start-datetime"),
                request.getRequestUrl().queryParameter("end-datetime"));
        String offset = request.getRequestUrl().queryParameter("offset-datetime");
        int limit = (int) number(request.getRequestUrl().queryParameter("limit"));
        int start = 0;
        for (int i = 0; i < rows.size(); i++) if (local(str(rows.get(i), "dateTime")).equals(offset)) start = i + 1;
        JsonArray orders = new JsonArray();
        for (JsonObject row : rows.subList(start, rows.size())) {
            if (orders.size() >= limit) break;
            JsonObject item = new JsonObject();
            item.add("orderId", row.get("orderId"));
            item.addProperty("address", str(row, "address"));
            item.addProperty("dateTime", local(str(row, "dateTime")));
            item.add("cost", row.get("total"));
            orders.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("orders", orders);
        return plain(result);
    }

    private MockResponse orderInfo(State.Driver d, long orderId) {
        for (JsonObject row : completed(d, null, null)) {
            if (row.get("orderId").getAsLong() != orderId) continue;
            JsonObject result = new JsonObject();
            result.addProperty("dateTime", local(str(row, "dateTime")));
            result.addProperty("distance", row.get("distance").getAsInt());
            result.addProperty("submission", str(row, "submission"));
            result.add("destination", row.get("destination"));
            result.add("comment", row.get("comment"));
            result.add("cost", row.get("cost"));
            result.add("tariffShortName", row.get("tariffShortName"));
            String payment = str(row, "paymentMethod");
            result.addProperty("paymentMethod", "card".equals(payment) ? "credit_card" : payment == null ? "cash" : payment);
            return plain(result);
        }
        return error(404, "-40404", "Заказ не найден");
    }

    // --- Settings, avatar. ---

    private MockResponse settings(State.Driver d) {
        List<JsonObject> rides = completed(d, null, null);
        double sum = 0;
        int rated = 0;
        for (JsonObject row : rides) {
            if (row.has("rating") && !row.get("rating").isJsonNull()) {
                sum += row.get("rating").getAsDouble();
                rated++;
            }
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("value", rated == 0 ? 5.0 : Math.round(sum / rated * 10) / 10.0);
        rating.addProperty("totalRides", rides.size());
        JsonObject result = new JsonObject();
        result.addProperty("avatarLink", d.avatar == null ? null : API + "1.0/settings/avatar?v=" + d.avatarVersion);
        result.addProperty("bankPhoneNumber", d.bankPhone);
        result.add("rating", rating);
        return plain(result);
    }

    private MockResponse updateSettings(State.Driver d, JsonObject update) {
        String phone = str(update, "bankPhoneNumber");
        if (phone == null) return error(400, "-40830", "Неверный номер телефона");
        d.bankPhone = phone;
        ServerStandIn.log(Socket.who(d) + " set the bank phone number " + phone);
        return json(200, "{}");
    }

    private MockResponse uploadAvatar(State.Driver d, RecordedRequest request) {
        byte[] photo = request.getBody().readByteArray();
        if (photo.length == 0) return error(400, "-40603", "Пустой файл");
        d.avatar = photo;
        d.avatarVersion++;
        ServerStandIn.log(Socket.who(d) + " uploaded an avatar (" + photo.length + " bytes)");
        return json(200, "{}");
    }

    private MockResponse avatar(State.Driver d) {
        byte[] photo = d.avatar;
        if (photo == null) return error(404, "-40404", "Нет фото");
        boolean png = photo.length > 3 && photo[0] == (byte) 0x89 && photo[1] == 'P';
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", png ? "image/png" : "image/jpeg")
                .setBody(new Buffer().write(photo));
    }

    // --- Inspections. ---

    private MockResponse uploadLink(State.Driver d, RecordedRequest request) {
        long id = state.restIds.incrementAndGet();
        JsonObject inspection = new JsonObject();
        inspection.addProperty("driver", d.identity);
        inspection.addProperty("carId", request.getRequestUrl().queryParameter("carId"));
        state.inspections.put(id, inspection);
        JsonObject result = new JsonObject();
        result.addProperty("uploadLink", server.url() + API + "1.0/inspections/uploads/" + id);
        return plain(result);
    }

    private MockResponse uploadPhotos(State.Driver d, long id, RecordedRequest request) {
        JsonObject inspection = state.inspections.get(id);
        if (inspection == null || !d.identity.equals(str(inspection, "driver"))) return error(404, "-40404", "Ссылка не найдена");
        JsonArray files = new JsonArray();
        for (Part part : parts(request)) {
            if (part.fileName == null) continue;
            state.inspectionPhotos.put(id + "/" + part.fileName, part.bytes);
            JsonObject f = new JsonObject();
            f.addProperty("name", part.fileName);
            f.addProperty("size", part.bytes.length);
            files.add(f);
        }
        if (files.size() == 0) return error(400, "-40603", "Нет фотографий");
        inspection.add("files", files);
        ServerStandIn.log(Socket.who(d) + " sent " + files.size() + " inspection photos for car " + str(inspection, "carId"));
        return json(200, "{}");
    }

    // --- Hitchhike tickets. ---

    private JsonObject costJson() {
        JsonObject cost = new JsonObject();
        cost.add("cost", state.seed.getAsJsonObject("prinono").get("ticketCost"));
        return cost;
    }

    private JsonObject address(long id) {
        for (JsonElement e : state.seed.getAsJsonObject("prinono").getAsJsonArray("addresses"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** A client's ticket as the app reads it; the desired time is counted from the server's start. */
    private final LocalDateTime started = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);

    private JsonObject clientTicketJson(JsonObject t) {
        JsonObject r = new JsonObject();
        r.add("id", t.get("id"));
        r.add("clientId", t.get("clientId"));
        r.addProperty("origin", str(address(t.get("originId").getAsLong()), "name"));
        r.addProperty("destination", str(address(t.get("destinationId").getAsLong()), "name"));
        r.addProperty("desiredDateTime", started.plusHours(t.get("inHours").getAsLong()).format(LOCAL));
        r.add("cost", t.get("cost"));
        r.add("comment", t.get("comment"));
        r.add("phone", t.get("phone"));
        r.add("tags", t.get("tags"));
        return r;
    }

    private MockResponse availableTickets(RecordedRequest request) {
        var url = request.getRequestUrl();
        String offset = url.queryParameter("offset"), limit = url.queryParameter("limit");
        String origin = url.queryParameter("originId"), destination = url.queryParameter("destinationId");
        String desired = url.queryParameter("desiredDateTime"), tags = url.queryParameter("tags");
        JsonArray list = new JsonArray();
        // Clients' tickets are the seed's fixed rows; none are added while the server runs.
        for (JsonElement e : state.seed.getAsJsonObject("prinono").getAsJsonArray("clientTickets")) {
            JsonObject t = clientTicketJson(e.getAsJsonObject());
            if (offset != null && t.get("id").getAsLong() <= number(offset)) continue;
            if (origin != null && e.getAsJsonObject().get("originId").getAsLong() != number(origin)) continue;
            if (destination != null && e.getAsJsonObject().get("destinationId").getAsLong() != number(destination)) continue;
            if (desired != null) {
                LocalDateTime want = LocalDateTime.parse(desired), at = LocalDateTime.parse(str(t, "desiredDateTime"));
                if (!at.toLocalDate().equals(want.toLocalDate()) || at.isBefore(want)) continue;
            }
            if (tags != null && !blank(tags) && !List.of(tags.split(",")).contains(str(t, "tags"))) continue;
            if (limit != null && list.size() >= number(limit)) break;
            list.add(t);
        }
        return plain(list);
    }

    private MockResponse clientTicket(long id, RecordedRequest request) {
        String client = request.getRequestUrl().queryParameter("clientId");
        for (JsonElement e : state.seed.getAsJsonObject("prinono").getAsJsonArray("clientTickets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsLong() == id && client != null && t.get("clientId").getAsLong() == number(client))
                return plain(clientTicketJson(t));
        }
        return error(404, "-40404", "Заявка не найдена");
    }

    private List<JsonObject> ticketsOf(State.Driver d, boolean closed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : state.tickets) if (d.identity.equals(str(t, "driver")) && t.has("historyId") == closed) list.add(t);
        return list;
    }

    private MockResponse activeTickets(State.Driver d) {
        JsonArray list = new JsonArray();
        for (JsonObject t : ticketsOf(d, false)) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "origin", "destination", "desiredDateTime", "cost", "tags"}) r.add(k, t.get(k));
            list.add(r);
        }
        return plain(list);
    }

    private MockResponse createTicket(State.Driver d, JsonObject t) {
        JsonObject origin = t.has("originId") ? address(t.get("originId").getAsLong()) : null;
        JsonObject destination = t.has("destinationId") ? address(t.get("destinationId").getAsLong()) : null;
        if (origin == null || destination == null || origin == destination) return error(400, "-40701", "Неверный маршрут");
        if (!t.has("cost") || t.get("cost").getAsBigDecimal().signum() <= 0) return error(400, "-40702", "Неверная стоимость");
        try {
            LocalDateTime.parse(str(t, "desiredDateTime"));
        } catch (DateTimeParseException | NullPointerException e) {
            return error(400, "-40703", "Неверное время");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", state.restIds.incrementAndGet());
        ticket.addProperty("driver", d.identity);
        for (String k : new String[]{"originId", "origin", "destinationId", "destination", "desiredDateTime", "cost", "comment", "tags", "car"})
            ticket.add(k, t.has(k) ? t.get(k) : JsonNull.INSTANCE);
        state.tickets.add(ticket);
        ServerStandIn.log(Socket.who(d) + " posted hitchhike ticket " + ticket.get("id") + ": " + str(t, "origin") + " → "
                + str(t, "destination") + " at " + str(t, "desiredDateTime") + " for " + t.get("cost"));
        JsonObject result = new JsonObject();
        result.add("id", ticket.get("id"));
        return plain(result);
    }

    private MockResponse ticket(State.Driver d, long id, boolean closed) {
        for (JsonObject t : ticketsOf(d, closed)) {
            if (t.get("id").getAsLong() != id && !(closed && t.get("historyId").getAsLong() == id)) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "originId", "origin", "destinationId", "destination", "desiredDateTime", "cost", "comment", "tags"})
                r.add(k, t.get(k));
            return plain(r);
        }
        return error(404, "-40404", "Заявка не найдена");
    }

    private MockResponse closeTicket(State.Driver d, long id) {
        for (JsonObject t : ticketsOf(d, false)) {
            if (t.get("id").getAsLong() != id) continue;
            t.addProperty("closedAt", LocalDateTime.now().format(LOCAL));
            t.addProperty("historyId", state.restIds.incrementAndGet());
            ServerStandIn.log(Socket.who(d) + " closed hitchhike ticket " + id);
            return json(200, "{}");
        }
        return error(404, "-40404", "Заявка не найдена");
    }

    /** Newest first; the offset is the last history item's id listed. */
    private MockResponse closedTickets(State.Driver d, RecordedRequest request) {
        String offset = request.getRequestUrl().queryParameter("offset"), limit = request.getRequestUrl().queryParameter("limit");
        List<JsonObject> closed = ticketsOf(d, true);
        closed.sort(Comparator.comparing((JsonObject t) -> t.get("historyId").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject t : closed) {
            if (offset != null && t.get("historyId").getAsLong() >= number(offset)) continue;
            if (limit != null && list.size() >= number(limit)) break;
            JsonObject r = new JsonObject();
            r.add("id", t.get("historyId"));
            r.add("ticketId", t.get("id"));
            for (String k : new String[]{"origin", "destination", "desiredDateTime", "cost", "tags"}) r.add(k, t.get(k));
            list.add(r);
        }
        return plain(list);
    }

    /** Places whose name holds the pattern, nearest first; the offset is the index of the last one listed. */
    private MockResponse addresses(RecordedRequest request) {
        var url = request.getRequestUrl();
        String pattern = url.queryParameter("pattern");
        double lat = Double.parseDouble(url.queryParameter("latitude")), lon = Double.parseDouble(url.queryParameter("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonObject("prinono").getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (pattern == null || str(a, "name").toLowerCase().contains(pattern.toLowerCase())) found.add(a);
        }
        found.sort(Comparator.comparingDouble(a -> Math.hypot(a.get("latitude").getAsDouble() - lat, a.get("longitude").getAsDouble() - lon)));
        int from = url.queryParameter("offset") == null ? 0 : (int) number(url.queryParameter("offset")) + 1;
        int limit = url.queryParameter("limit") == null ? 20 : (int) number(url.queryParameter("limit"));
        JsonArray list = new JsonArray();
        for (JsonObject a : found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size()))) {
            JsonObject r = new JsonObject();
            r.add("id", a.get("id"));
            r.add("name", a.get("name"));
            r.add("parentName", a.get("parentName"));
            list.add(r);
        }
        return plain(list);
    }

    private MockResponse ticketCars(State.Driver d) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.cars) {
            JsonObject car = e.getAsJsonObject();
            JsonObject brand = byName(dict("brands"), str(car, "brandName"));
            JsonObject model = brand == null ? null : byName(models(brand.get("id").getAsInt()), str(car, "modelName"));
            JsonObject r = new JsonObject();
            r.addProperty("brandId", brand == null ? "0" : brand.get("id").getAsString());
            r.addProperty("brandName", str(car, "brandName"));
            r.addProperty("modelId", model == null ? "0" : model.get("id").getAsString());
            r.addProperty("modelName", str(car, "modelName"));
            r.addProperty("regNum", str(car, "regnum"));
            list.add(r);
        }
        return plain(list);
    }

    // --- Helpers. ---

    static final class Part {
        String name, fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> parts(RecordedRequest request) {
        List<Part> parts = new ArrayList<>();
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return parts;
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            for (MultipartReader.Part p; (p = reader.nextPart()) != null; ) {
                Part part = new Part();
                String disposition = String.valueOf(p.headers().get("Content-Disposition"));
                part.name = param(disposition, "name");
                part.fileName = param(disposition, "filename");
                part.bytes = p.body().readByteArray();
                parts.add(part);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return parts;
    }

    private static String param(String disposition, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    /** +7 and ten digits (what the login and registration screens send), else null. */
    static String phone(String text) {
        if (text == null) return null;
        String digits = text.replaceAll("\\D", "");
        return text.trim().startsWith("+") && digits.length() >= 11 && digits.length() <= 15 ? "+" + digits : null;
    }

    /** A server date-time (ISO, with or without offset) as a local one, yyyy-MM-ddTHH:mm:ss. */
    static String local(String text) {
        try {
            return OffsetDateTime.parse(text).toLocalDateTime().format(LOCAL);
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(text).format(LOCAL);
        }
    }

    private static String name(JsonArray list, JsonObject o, String key) {
        int id = intOf(o, key);
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
        return null;
    }

    private static JsonObject byName(JsonArray list, String name) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(String.valueOf(name))) return e.getAsJsonObject();
        return null;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : -1;
    }

    static String str(JsonObject o, String key) {
        return Socket.str(o, key);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String group(String code) {
        return code.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        JsonElement e = text.isBlank() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** {"result": ...}, as the registration and dictionary calls answer. */
    private static MockResponse result(JsonElement result) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        return plain(o);
    }

    private static MockResponse plain(JsonElement body) {
        return json(200, body.toString());
    }

    /** {"error": {code, message}} with the code as text, as HRError reads it. */
    static MockResponse error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return json(status, o.toString());
    }

    static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }
}
