package app.driver.orders;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.LocaleUtils;
import app.dto.Country;
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;

/**
 * Holds the driver's session state. carsById is a concurrent map, so getCar and copyCars can read
 * it while it is being updated.
 */
public final class DriverState {
    public static ArrayList<Country> filteredList;
    public boolean active;
    public long carId;
    public long joinedChatId;
    public boolean prinonoEnabled;
    public Integer maxCount;
    public Integer minCount;
    public BigDecimal balance;
    public String token;
    public String phone;
    public String code;
    public ArrayList chatList;
    public String name;
    public WS_Address address;
    public List routes;
    public WS_ActivationInfo activationInfo;
    public List standList;
    public final WS_StandsPosition standsPosition;
    public final ConcurrentHashMap carsById;
    public final AtomicBoolean initialized;
    public final ArrayList joinedChats;
    public final OrderStore store;
    public final SharedPreferences prefs;
    // MainActivity's state: 0 before it first starts, 1 while started, 2 once stopped.
    public int selectedIndex;
    public List pendingItems;
    // The organizations offered by the server list (FragmentServersList), in the order shown.
    public List organizations;
    // The registration number layouts (LabeledRange) matched to the server's masks, offered in
    // registration step 2.
    public List numberMasks;
    // The signed-in driver, from the session authorization (WSSessionAuth).
    public String middleName;
    public String lastName;
    public String firstName;
    public List contacts;
    public long employeeId;
    // The shift's call sign, set when a shift is open.
    public String callSign;
    // The order store and preferences under the names the trackers and main screen use.
    public final OrderStore orders;
    public final SharedPreferences preferences;
    // Orders whose passenger was reported coming (order id as key and value); kept in prefs, where
    // the orders view handler looks them up.
    public final SharedPreferences waitingClientPrefs;
    // Set when the server requires an update; the update flow then runs in IMMEDIATE mode.
    public boolean forceUpdate;
    // Makes back on the PIN screen (ActivityInitPin) shut the app down; no code sets it.
    public boolean exitOnBack;
    // Today's sunrise and sunset as HHMM, computed once for the automatic day/night theme.
    public Integer sunrise;
    public Integer sunset;
    // Offers shown since the main screen was last reset.
    public int offerCount;
    // Whether the driver is blocked, which keeps the return trip off; no message sets it.
    public final BlockState blockState = new BlockState();

    public static final class BlockState {
        public volatile boolean blocked;

        public boolean isBlocked() {
            return blocked;
        }
    }

    public DriverState(Context context) {
        // A value of -1 marks that no joined chat is selected.
        joinedChatId = -1L;
        selectedIndex = 0;
        active = false;

        standsPosition = new WS_StandsPosition();

        // A value of -1 marks that no car is selected, so getCar then finds no entry.
        carId = -1L;
        prinonoEnabled = false;

        carsById = new ConcurrentHashMap();
        initialized = new AtomicBoolean(false);
        joinedChats = new ArrayList();
        store = new OrderStore();

        // Mode 0 is MODE_PRIVATE, so only this app can read these preferences.
        prefs = context.getSharedPreferences("DriverStatePrefs", 0);
        preferences = prefs;
        orders = store;
        waitingClientPrefs = prefs;
    }

    // Keeps the supported countries, with a lower-case code and a '#'-based phone mask
    public static void filterAndNormalize(List list) {
        // The result is built in a local list and assigned at the end, so the static field never
        // holds a half-filled list.
        ArrayList filteredList = new ArrayList();
        for (Country country : (List<Country>) list) {
            // Locale.ENGLISH keeps lower-casing the same on every device, whatever its locale.
            String isoCode = country.isoCode.toLowerCase(Locale.ENGLISH);
            if (LocaleUtils.countryCodes.contains(isoCode)) {
                if (country.phoneMask == null)
                    country.phoneMask = "XXXXXXXXXXXXXXX";
                // Every 'X' becomes a '#' digit slot, for example "+7 (XXX)" becomes "+7 (###)".
                country.phoneMask = country.phoneMask.replace("X", "#");
                country.isoCode = isoCode;
                filteredList.add(country);
            }
        }
        DriverState.filteredList = filteredList;
    }

    public final String requireJoinedChat(Long id) {
        // The loop walks a copy, so changes to joinedChats during the loop do not affect it.
        java.util.List<JoinedChat> list = new java.util.ArrayList(this.joinedChats);
        if (list.isEmpty()) {
            // An empty list always throws, whatever id is given.
            throw new JoinedChatNotFoundException(id);
        }
        for (JoinedChat chat : list) {
            Objects.requireNonNull(chat);
            if (id.equals(chat.orderId)) {
                return chat.connectionPath;
            }
        }
        throw new JoinedChatNotFoundException(id);
    }

    /**
     * The on-shift flag (set when a shift starts or is found open, cleared when it ends) under the
     * name the home and main screens use.
     */
    public final AtomicBoolean getIsAuthenticated() {
        return initialized;
    }

    public final WS_Car getCar() {
        // Returns null when carId has no entry, including the unset value -1.
        return (WS_Car) this.carsById.get(this.carId);
    }

    public final ArrayList<WS_Car> copyCars() {
        // Takes a snapshot of the values, sized to the map's current count.
        ArrayList<WS_Car> arrayList = new ArrayList(this.carsById.size());
        arrayList.addAll(this.carsById.values());
        return arrayList;
    }


    public final Boolean hasJoinedChat(Long id) {
        ArrayList<JoinedChat> copy = new ArrayList(this.joinedChats);
        // An empty list always answers false.
        if (copy.isEmpty()) return false;
        for (JoinedChat chat : copy) {
            Objects.requireNonNull(chat);
            if (id.equals(chat.orderId)) return true;
        }
        return false;
    }


    public final void removeJoinedChat(Long joinedChatId) {
        ArrayList arrayList = this.joinedChats;
        int i = 0;
        for (Object obj : arrayList) {
            Objects.requireNonNull((JoinedChat) obj);
            if (joinedChatId.equals(((JoinedChat) obj).orderId)) {
                try {
                    // The method returns right after removing, so the loop never goes on over the
                    // changed list.
                    arrayList.remove(i);
                    return;
                } catch (IndexOutOfBoundsException e) {
                    return;
                }
            }
            i++;
        }
    }
}
