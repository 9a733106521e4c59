/*
 * Authenticates the driver's WebSocket session and loads the driver's profile, shift and cars from
 * the reply. request sends a Session.auth request whose params carry the app version, locale,
 * owner, an optional on-behalf worker id and an HMAC-SHA256 signature keyed with the stored
 * secret. handle first deals with the update and identity error codes. It then fills the shared
 * DriverState through initReset, which fires follow-up requests for the active state, the
 * auto-offer radius and the order lists. Bus events tell listeners about each outcome.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import android.util.Base64;

import app.driver.orders.DriverState;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.ui.util.DateUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverDepartmentDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverShiftDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ServicesStatus;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Worker;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCheckCompletedOrders;
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.domain.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.domain.bus.BusForceUpdateApp;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInvalidIdentity;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;

public final class WSSessionAuth extends WSMessage {

    /**
     * Filled by Gson from the reply and stays null when the server returns an error instead of a
     * result; handle then returns before initReset.
     */
    @SerializedName("result")
    WSSessionAuth.Result result;

    // запрос на авторизацию
    public static void request() {
        // A NullPointerException anywhere in the container, connection or socket chain is treated
        // as fatal and reported through BusErrorFatal instead of being rethrown.
        try {
            App.instance.container.getConnection().getWebSocket().sendRequest(new WSSessionAuth.Request());
        } catch (NullPointerException e) {
            e.printStackTrace();
            App.instance.container.getBus().post(new BusErrorFatal());
        }
    }

    @Override
    public void handle() {
        // Error -40603 forces an app update and stops here, leaving forceUpdate set to true (read
        // by MainActivity and its result handler); every other reply sets it to false.
        if (error != null && error.code == -40603) {
            App.instance.container.getBus().post(new BusForceUpdateApp());
            App.instance.container.getDriverState().forceUpdate = true;

            return;
        } else {
            App.instance.container.getDriverState().forceUpdate = false;
        }

        if (error != null && error.code == -10010) {
            App.instance.container.getDriverState().initialized.set(false);
            App.instance.container.getSession().logout();
            App.instance.container.getBus().post(new BusInvalidIdentity());

            return;
        }

        // Posted with the raw error before the base handling, so listeners get either the error or
        // null; on success initReset posts a second BusFValidatePin(null) at its very end.
        App.instance.container.getBus().post(new BusFValidatePin(error));

        super.handle();

        // Without a result there is nothing to copy, so DriverState keeps its previous values.
        if (result == null) {
            return;
        }

        initReset();
    }

    /**
     * Copies the reply into DriverState and starts the follow-up requests; result.employee and
     * result.departments are dereferenced without checks, so they must be present.
     */
    private void initReset() {

        // Leaves prinonoEnabled unchanged when the server omits the services block.
        if (result.servicesStatus != null) {
            App.instance.container.getDriverState().prinonoEnabled = result.servicesStatus.getPrinonoEnabled();
        }

        DriverState driverState = App.instance.container.getDriverState();
        WS_Worker employee = result.employee;
        // A null middle name keeps the previous value, while first name, last name and contacts
        // are always overwritten, even with null.
        if (employee.middleName != null) {
            driverState.middleName = employee.middleName;
        }
        driverState.lastName = employee.lastName;
        driverState.firstName = employee.firstName;
        driverState.contacts = result.contacts;

        // A present shift sets initialized to true, takes the call sign and car from it and
        // requests the active state; no shift sets initialized to false and posts
        // BusShiftEnded(true).
        if (result.shift != null) {
            driverState.initialized.set(true);
            driverState.callSign = result.shift.callSign;
            driverState.carId = result.shift.carId;

            WSPritaRexGetActive.request();

            App.instance.container.getBus().post(new BusShiftStarted());
        } else {
            driverState.initialized.set(false);
            App.instance.container.getBus().post(new BusShiftEnded(true));
        }

        // Cleared before refilling so cars from an earlier session do not remain; each car's
        // callSign is overwritten with its department's call sign.
        App.instance.container.getDriverState().carsById.clear();
        for (WS_DriverDepartmentDto dept : result.departments) {
            String deptCallSign = dept.callSign;
            for (WS_Car car : dept.cars) {
                car.callSign = deptCallSign;
                App.instance.container.getDriverState().carsById.put(car.id, car);
            }
        }

        driverState.employeeId = result.employee.id;

        //Проверка выполненных заказов
        App.instance.container.getBus().post(new BusCheckCompletedOrders());
        WSAutoOfferSetMaxRadius.request();

        //Запрос текущих, предварительных и назначенных заказов
        WSOrderViewApply.request("driver.current");
        WSOrderViewApply.request("driver.preorders");
        WSOrderViewApply.request("driver.assigned");

        // Posted last, after every follow-up request is sent, as the success signal for PIN
        // validation.
        App.instance.container.getBus().post(new BusFValidatePin(null));
    }

    /**
     * Reply fields mapped by their JSON names; organization is not read by handle.
     */
    public static final class Result {
        @SerializedName("employee")
        WS_Worker employee;
        @SerializedName("departments")
        List<WS_DriverDepartmentDto> departments;
        @SerializedName("shift")
        WS_DriverShiftDto shift;
        @SerializedName("contacts")
        List<WS_Contact> contacts;
        @SerializedName("services")
        WS_ServicesStatus servicesStatus;
        @SerializedName("organization")
        String organization;
    }

    /**
     * Session.auth at version 2.1; it carries the WSSessionAuthType marker, as
     * WSSessionAuthTime.Request also does.
     */
    public static final class Request extends WSRequest implements WSSessionAuthType {
        private Request() {
            super("Session.auth", "2.1");
            this.params = new Request.ParamsSessionAuth();
        }

        @Override
        public Class getHandlerClass() {
            return WSSessionAuth.class;
        }

        /**
         * Field initializers run before the constructor body, so identity and datetime are already
         * set when the signed string is built.
         */
        public static final class MacHive {
            @SerializedName("identity")
            final String identity = App.instance.container.getSession().getIdentity();
            @SerializedName("datetime")
            final String datetime = DateUtils.formatServerTime();
            @SerializedName("nonce")
            final String nonce;
            @SerializedName("signature")
            String signature;

            private MacHive() {
                byte[] key = Base64.decode(App.instance.container.getSession().getSecret(), Base64.NO_WRAP);
                SecureRandom random = new SecureRandom();
                // 48 random bits give a value from 0 to 2^48-1, written as up to 12 lowercase hex
                // digits without leading zeros; for example, 255 becomes "ff".
                BigInteger num = new BigInteger(48, random);
                nonce = num.toString(16);

                // The signed text is the saved PIN, datetime and nonce joined with no separator;
                // for the "worker" owner ParamsSessionAuth has just cleared the PIN, so it adds an
                // empty string.
                String str = App.instance.container.getSession().prefs.getString("driverPin", "") + datetime + nonce;
                try {
                    Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
                    SecretKeySpec secret_key = new SecretKeySpec(key, "HmacSHA256");
                    sha256_HMAC.init(secret_key);

                    // If the algorithm is unavailable or the decoded secret is rejected as a key,
                    // the exception is only printed and signature stays null in the request.
                    signature = Base64.encodeToString(sha256_HMAC.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                    e.printStackTrace();
                }
            }
        }

        public static final class ParamsSessionAuth extends Params {
            @SerializedName("mac")
            final Request.MacHive mac;
            @SerializedName("version")
            final String version;
            @SerializedName("locale")
            final String locale;
            @SerializedName("onBehalfWorkerId")
            final Long onBehalfWorkerId;
            /**
             * Initialized before the constructor body, so the owner check below sees the stored
             * value, or "worker" when none is saved.
             */
            @SerializedName("owner")
            final String owner = App.instance.container.getSession().prefs.getString("other", "worker");

            private ParamsSessionAuth() {
                // сбрасываем сохранённый пин-код водителя
                if ("worker".equals(owner)) {
                    App.instance.container.getSession().prefs.edit().putString("driverPin", "").apply();
                }
                // A stored 0 means there is no on-behalf worker and is sent as null.
                long onBehalfWorkerIdPersisted = App.instance.container.getSession().prefs.getLong("OnBehalfWorkerId", 0L);
                this.onBehalfWorkerId = onBehalfWorkerIdPersisted == 0 ? null : onBehalfWorkerIdPersisted;

                locale = App.instance.container.getRepository().getLocaleConfig();
                version = App.instance.container.versionProvider.get().getVersionName();
                // Built last, after the PIN reset above, because MacHive reads driverPin when it
                // signs.
                mac = new Request.MacHive();
            }
        }
    }
}
