/*
 * Plays several roles chosen by kind, which is fixed at construction. It can be a view binding
 * that returns its root layout, a map setup that builds the map view for a map type, a card data
 * encoder, a driver destination offer decision, or a builder for many components. The five Object
 * fields root, config, dependencies, holder and value are cast to whatever each method expects. So
 * a method works only on an instance whose constructor and setters put matching types there.
 * Builder use follows one order: a constructor fills the parent objects, a with or set method
 * stores the key value, and a build method checks it and hands everything to a new component. The
 * as-builder methods return adapters that write into, and build from, this same instance.
 */
package app.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.maps.android.SphericalUtil;

import app.location.LastLocationProvider;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.chooseaddress.router.ChooseAddressRouterFactory;

import camera.CameraBuilder;
import app.camera.CameraPhotoCallback;

import dagger.internal.Preconditions;

import app.callbacks.RequestBuilder;

import app.driver.orders.DriverState;
import app.driver.orders.FareCalculator;

import ride.orders.OrderInfoComponent;
import ride.orders.TimedComponentBuilder;

import cards.CardBuilder;
import cards.CardComponent;

import inspection.view.InspectionBuilder;
import inspection.view.InspectionComponent;

import app.protocol.ProtocolCodec;

import app.config.RemoteConfig;

import addcard.AddCardBuilder;

import app.orders.ListBuilder;
import app.orders.OrdersPresenter;
import app.orders.OrdersRibComponent;

import kotlin.Pair;

import builders.ComponentBuilder;

import utils.ListUtils;

import app.wiring.SessionComponent3;
import app.wiring.AppComponent;
import app.wiring.ViewFactory2;
import di.CardComponentImpl;
import app.wiring.SessionComponent2;
import app.wiring.AppComponent2;
import app.wiring.ContextProvider;
import app.wiring.ObnoBexComponent;
import app.wiring.RecordType;
import app.wiring.InstanceProvider;
import app.wiring.InteractorFactory;
import app.wiring.LazyProvider;
import app.wiring.ListenerComponent;
import app.wiring.ServiceComponent4;
import app.wiring.ReaderScopeFactory;
import di.OrderInfoComponentImpl;
import app.wiring.ComponentBuilder2;
import app.wiring.ProfileComponent;
import app.wiring.ProviderFactory;
import app.wiring.ProviderHolder;
import app.wiring.ServiceComponent2;
import app.wiring.SearchComponent;
import app.wiring.AppComponent3;
import app.wiring.ServiceProvider2;
import app.wiring.TaskProvider;
import app.wiring.TimeoutModule;

import app.util2.DriverServiceModule;

import providers.ProviderSet;

import app.filter.FilterComponent;
import app.filter.FilterComponentBuilder;

import selribex.HistoryBuilder;
import selribex.HistoryComponent;

import app.model4.GeoPoint2;
import model.GeoPoint;
import app.model4.Receipt;

import payment.PaymentBuilder;

import coil.decode.Decoder;

import cardcheck.CardValidator;

import app.common.PresenterProvider;

import app.uri.UriResolver;

import app.topsheet.QuanetroViewContract;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView;
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.maps.GoogleMapView;
import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView;

/**
 * Shared holder whose behaviour depends on {@link #kind}: view binding, map factory,
 * card data encoder, destination offer logic and several component builders.
 */
public final class ButtonUi implements ViewBinding, AddCardBuilder, CameraBuilder,
        ListBuilder, RequestBuilder, PaymentBuilder,
        CardBuilder, ComponentBuilder {
    /**
     * Only the int constructor, getRoot, buildFilter, buildOrderInfo, buildTimeout and
     * buildProviderFactory act differently by kind. The setters that switch on it do the same
     * thing in every branch.
     */
    public final int kind;
    /**
     * Final, and its type depends on the role: the parent AppComponent for builders, the layout
     * for getRoot, the map type string for createMapView, the card number for encryptCardData, or
     * the DriverState for updateDriverOffer.
     */
    public final Object root;
    /**
     * In builders, config, dependencies and holder hold parent objects. For encryptCardData,
     * config is the expiry, holder a stored card id and dependencies the CVV.
     */
    public Object config;
    public Object dependencies;
    public Object holder;
    /**
     * The builder's key value, set by a with or set method. Build methods that call
     * checkBuilderRequirement fail with IllegalStateException while it is null.
     */
    public Object value;

    /**
     * Builder constructor: root gets the AppComponent and holder the PresenterProvider. value
     * starts null, so a with method must run before any checked build.
     */
    public ButtonUi(int kind, Object config, Object dependencies, AppComponent appComponent,
                    PresenterProvider presenterProvider) {
        this.kind = kind;
        root = appComponent;
        this.config = config;
        this.dependencies = dependencies;
        holder = presenterProvider;
    }

    /**
     * Stores the order id boxed as a Long, the type buildOrderInfo checks. Every kind takes the
     * same path.
     */
    public ButtonUi withOrderId(long orderId) {
        switch (kind) {
            case 15:
                value = orderId;
                return this;
            case 16:
                value = orderId;
                return this;
            default:
                value = orderId;
                return this;
        }
    }

    /**
     * Stores a Byte, the type buildCard requires, replacing any earlier value of any type.
     */
    @Override
    public CardBuilder withByte(byte codeImg) {
        value = codeImg;
        return this;
    }

    @Override
    public CardComponent buildCard() {
        // Fails with IllegalStateException if withByte never ran. A non-Byte value fails even
        // earlier, with ClassCastException from the cast in the argument.
        Preconditions.checkBuilderRequirement((Byte) this.value, Byte.class);
        // A new router factory on each call, so every built component gets its own.
        ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
        Byte value = (Byte) this.value;
        // The parents must have been supplied as these four types, or the casts throw
        // ClassCastException.
        ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
        ComponentBuilder2 holder = (ComponentBuilder2) this.holder;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 config = (SessionComponent3) this.config;
        return new CardComponentImpl(root, config, dependencies, holder, routerFactory, value);
    }

    /**
     * Stores a Long for buildInspection, which requires one.
     */
    public ButtonUi withLong(long id) {
        value = id;
        return this;
    }

    /**
     * Stored boxed as an Integer for buildOrders. A 0 still counts as set, since only null fails
     * the check.
     */
    @Override
    public ListBuilder withPageSize(int type) {
        value = type;
        return this;
    }

    /**
     * The Receipt goes to value, where buildTimeout reads it without a check.
     */
    @Override
    public RequestBuilder setFilter(Receipt timeParams) {
        switch (kind) {
            case 13:
                this.value = timeParams;
                return this;
            default:
                this.value = timeParams;
                return this;
        }
    }

    /**
     * Stores the request code as a Byte, which buildProviderFactory requires. All kinds take the
     * same path.
     */
    @Override
    public CameraBuilder withByteValue(byte requestCode) {
        switch (kind) {
            case 5:
                value = requestCode;
                return this;
            default:
                value = requestCode;
                return this;
        }
    }

    /**
     * Appends the factory and its class as a Pair to the list in holder. Order is kept and
     * duplicates are not removed. holder must be an ArrayList or the cast throws.
     */
    public void addDecoderEntry(Decoder.Factory factory, Class type) {
        ((ArrayList) holder).add(new Pair(factory, type));
    }

    /**
     * Kind 1 expects a ConstraintLayout root and kind 2 a FrameLayout. Any other kind expects a
     * LinearLayout; a root of another type throws ClassCastException.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (FrameLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * Stores the presenter that buildFilter requires. Kinds 7, 8 and the rest take the same path.
     */
    public ButtonUi withDependencies(OrdersPresenter view) {
        switch (kind) {
            case 7:
                this.value = view;
                return this;
            case 8:
                this.value = view;
                return this;
            default:
                this.value = view;
                return this;
        }
    }

    /**
     * Stores the id for buildHistory, which does not check it, so null is passed on as it is.
     */
    public ButtonUi withId(Long templateCardId) {
        this.value = templateCardId;
        return this;
    }

    /**
     * Works like addDecoderEntry, but appends resolver pairs to the list held in config.
     */
    public void addResolverEntry(UriResolver resolver, Class type) {
        ((ArrayList) this.config).add(new Pair(resolver, type));
    }

    /**
     * Puts the callback in holder, where buildProviderFactory checks it. This overwrites any
     * parent object a constructor put there.
     */
    @Override
    public CameraBuilder withRecord(CameraPhotoCallback callback) {
        switch (kind) {
            case 5:
                holder = callback;
                return this;
            default:
                holder = callback;
                return this;
        }
    }

    /**
     * Builds the view from the map type in root plus config, dependencies, holder and value, in
     * that order. The config setters, setDependencies and setHolder therefore have to run first.
     * value is passed as the OrdersView and may be null.
     */
    public CommonMapView createMapView(Context context) {
        String mapType = (String) this.root;
        // mapType must be non-null, because equals is called on it.
        if (mapType.equals("OSM")) {
            return new OsmMapView(context, (MapViewConfig) config, (MapReadyListener) dependencies,
                    (ChooseAddressView) holder, (OrdersView) value);
        }
        // The second string checked also yields the OSM view.
        if (mapType.equals("Yandex")) {
            return new OsmMapView(context, (MapViewConfig) config, (MapReadyListener) dependencies,
                    (ChooseAddressView) holder, (OrdersView) value);
        }
        // Any other map type string, including an unknown one, gets the Google view.
        return new GoogleMapView(context, (MapViewConfig) config, (MapReadyListener) dependencies,
                (ChooseAddressView) holder, (OrdersView) value);
    }

    /**
     * Stores the user id in holder, where buildTimeout reads it as a Long.
     */
    @Override
    public RequestBuilder setUserId(Long userId) {
        switch (kind) {
            case 13:
                holder = userId;
                return this;
            default:
                holder = userId;
                return this;
        }
    }

    /**
     * Validates the card fields and returns them RSA-encrypted and encoded as ASCII text.
     */
    public String encryptCardData(PublicKey publicKey) {
        // Card fields: root is the number, config the expiry, holder a stored card id and
        // dependencies the CVV, each cast to String.
        String expiry = (String) this.config;
        String pan = (String) this.root;
        String cardId = (String) holder;
        String validationError = null;
        // With a stored card id only the CVV is validated. The number and expiry checks run only
        // for a new card.
        if (cardId == null) {
            // The number is checked first, so a bad number is reported even when the expiry is
            // also wrong.
            if (!CardValidator.isValidLuhn(pan)) {
                validationError = "number";
            } else if (!CardValidator.isValidExpiry(expiry)) {
                validationError = "expiration date";
            }
        }
        String cvv = (String) dependencies;
        // The CVV error is kept only if nothing failed earlier, so the message names the first
        // failing field. For example, a bad number plus a bad CVV gives "Wrong number".
        if (!CardValidator.isValidCvv(cvv) && validationError == null) {
            validationError = "security code";
        }
        // Any validation error stops the method before encryption.
        if (validationError != null) {
            throw new IllegalStateException("Cannot encode card data. Wrong " + validationError);
        }

        String data;
        // For a stored card only the id and CVV are sent, as CardId=<id>;CVV=<cvv>.
        if (cardId != null) {
            data = "CardId=" + cardId + ";CVV=" + cvv;
        } else {
            // For a new card every non-digit is removed from the expiry, so a separator between
            // month and year disappears.
            data = "PAN=" + pan + ";ExpDate=" + expiry.replaceAll("\\D", "") + ";CVV=" + cvv;
        }
        byte[] encryptedData;
        try {
            // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, e.g. 245
            // bytes for a 2048-bit key. Longer data throws IllegalBlockSizeException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes uses the platform default charset.
            encryptedData = cipher.doFinal(data.getBytes());
        } catch (NoSuchPaddingException | InvalidKeyException | NoSuchAlgorithmException
                | BadPaddingException | IllegalBlockSizeException e) {
            // Every cipher failure reaches the caller as an unchecked RuntimeException wrapping
            // the cause.
            throw new RuntimeException(e);
        }
        try {
            // Base64.DEFAULT wraps long output into lines and ends it with a newline. The trim
            // below drops that trailing newline.
            data = new String(android.util.Base64.encode(encryptedData, android.util.Base64.DEFAULT), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support US-ASCII, so this branch cannot run.
            throw new AssertionError(e);
        }
        return data.trim();
    }

    /**
     * Decides which destination correction offer the view shows for the given order.
     */
    public void updateDriverOffer(QuanetroViewContract viewContract, long orderInfoId) {
        // The view replaces whatever holder held. The order found by id goes into value, where
        // isSingleStop reads it.
        holder = viewContract;
        this.value = ((DriverState) root).store.findOrder(orderInfoId);
        RemoteConfig config = (RemoteConfig) this.config;
        // If the remote flag is off, the offer is hidden.
        if (config.getBoolean("config.name.driver_destination_correction_offer")) {
            // For a multi-stop order the driver's distance to the last point is checked first.
            if (!isSingleStop()) {
                LastLocationProvider gps = (LastLocationProvider) dependencies;
                // Without a location the view is told so, but the method does not return, so the
                // decision below still runs.
                if (gps.getLastLocation() == null) {
                    ((QuanetroViewContract) holder).onLocationUnavailable();
                } else if ((int) config.getFloat("config.name.driver_order_finish_radius", 99999.0F)
                        > (int) SphericalUtil.computeDistanceBetween(gps.lastLatLng(),
                        ((FareCalculator) this.value).getLastPointLatLng())) {
                    ((QuanetroViewContract) holder).hideOffer();
                    // Reached when the driver is inside the finish radius. Radius and distance in
                    // metres are both truncated to int first: a radius of 150.7 and a distance of
                    // 149.9 become 150 > 149, so the offer is hidden. At equal whole metres the
                    // method goes on.
                    return;
                }
            }
            // A single-stop order without the rounded flag gets no offer.
            if (isSingleStop() && !((FareCalculator) this.value).rounded) {
                ((QuanetroViewContract) holder).hideOffer();
                return;
            }
            // A rounded single-stop order gets the order offer with true. A rounded multi-stop
            // order below gets it with false.
            if (isSingleStop()) {
                FareCalculator orderInfo = (FareCalculator) this.value;
                if (orderInfo.rounded) {
                    ((QuanetroViewContract) holder).showOrderOffer(orderInfo.id, true);
                    return;
                }
            }
            if (!isSingleStop()) {
                FareCalculator orderInfo = (FareCalculator) this.value;
                if (orderInfo.rounded) {
                    ((QuanetroViewContract) holder).showOrderOffer(orderInfo.id, false);
                    return;
                }
            }
            ((QuanetroViewContract) holder).showDefaultOffer();
            // Reached only for a multi-stop order without the rounded flag, which gets the default
            // offer.
            return;
        }
        ((QuanetroViewContract) holder).hideOffer();
    }

    /**
     * An order counts as single-stop if it has exactly one state or no last point. Because of the
     * null test, an order without a last point skips the distance check in updateDriverOffer.
     */
    public boolean isSingleStop() {
        return ((FareCalculator) value).states.size() == 1 || ((FareCalculator) value).getLastPointLatLng() == null;
    }

    /**
     * MapViewConfig is never changed in place. Each setter copies all eight values and swaps one;
     * this one swaps the camera position.
     */
    public void updateTimestamp(GeoPoint2 timeStamp) {
        MapViewConfig c = (MapViewConfig) config;
        config = c.copy(timeStamp, c.getOsmTileUrl(), c.getHasCustomTitle(), c.isGeoCodingEnabled(), c.isNavigationMode(), c.isRotateCamera(), c.isEnabledLocateMeButton(), c.isEnabledZoomToRouteButton());
    }

    /** The location provider's point as the camera position (heading from its bearing, no accuracy). */
    public void updateTimestamp(GeoPoint point) {
        updateTimestamp(new GeoPoint2(point.latitude, point.longitude, point.bearing, null));
    }

    /** Turns the locate-me button on. */
    public ButtonUi reset() {
        // Returns this, so the call can be chained before createMapView.
        MapViewConfig c = (MapViewConfig) config;
        config = c.copy(c.getCameraPosition(), c.getOsmTileUrl(), c.getHasCustomTitle(), c.isGeoCodingEnabled(), c.isNavigationMode(), c.isRotateCamera(), true, c.isEnabledZoomToRouteButton());
        return this;
    }

    /**
     * Sets the third copy value, hasCustomTitle, to true and keeps every other setting.
     */
    public void setConfirmed() {
        MapViewConfig c = (MapViewConfig) config;
        config = c.copy(c.getCameraPosition(), c.getOsmTileUrl(), Boolean.TRUE, c.isGeoCodingEnabled(), c.isNavigationMode(), c.isRotateCamera(), c.isEnabledLocateMeButton(), c.isEnabledZoomToRouteButton());
    }

    /**
     * The string goes into the OSM tile URL slot of the copy.
     */
    public void setComment(String comment) {
        MapViewConfig c = (MapViewConfig) config;
        config = c.copy(c.getCameraPosition(), comment, c.getHasCustomTitle(), c.isGeoCodingEnabled(), c.isNavigationMode(), c.isRotateCamera(), c.isEnabledLocateMeButton(), c.isEnabledZoomToRouteButton());
    }

    /** Turns geocoding on: the map shows its centre pin and reports the address under it. */
    public void setCustomTitle() {
        MapViewConfig c = (MapViewConfig) config;
        config = c.copy(c.getCameraPosition(), c.getOsmTileUrl(), c.getHasCustomTitle(), Boolean.TRUE, c.isNavigationMode(), c.isRotateCamera(), c.isEnabledLocateMeButton(), c.isEnabledZoomToRouteButton());
    }

    /** The MapReadyListener that createMapView passes to the map view. */
    public ButtonUi setDependencies(MapReadyListener listener) {
        dependencies = listener;
        return this;
    }

    /** The ChooseAddressView that createMapView passes to the map view. */
    public ButtonUi setHolder(ChooseAddressView view) {
        holder = view;
        return this;
    }

    /**
     * holder and value stay null.
     */
    public ButtonUi(Object root, Object config, Object dependencies, int kind) {
        this.kind = kind;
        this.root = root;
        this.config = config;
        this.dependencies = dependencies;
    }

    /**
     * Fills all six fields directly. kind decides how they are read later.
     */
    public ButtonUi(Object root, Object config, Object dependencies, Object holder, Object value, int kind) {
        this.kind = kind;
        this.root = root;
        this.config = config;
        this.dependencies = dependencies;
        this.holder = holder;
        this.value = value;
    }

    /**
     * Kind 23 takes the DriverState, RemoteConfig and LastLocationProvider from the app container.
     * These are the types updateDriverOffer casts root, config and dependencies to. Any other kind
     * leaves every field null.
     */
    public ButtonUi(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                root = App.instance.container.getDriverState();
                config = App.instance.container.getRemoteConfig();
                dependencies = App.instance.container.getLastLocationProvider();
                return;
            default:
                root = null;
                return;
        }
    }

    /**
     * Requires the Integer from withPageSize. It then passes a fresh codec and the four parent
     * objects to a new ProfileComponent.
     */
    @Override
    public OrdersRibComponent buildOrders() {
        Preconditions.checkBuilderRequirement((Integer) this.value, Integer.class);
        ProtocolCodec codec = new ProtocolCodec(11);
        Integer value = (Integer) this.value;
        ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
        ComponentBuilder2 holder = (ComponentBuilder2) this.holder;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 config = (SessionComponent3) this.config;
        return new ProfileComponent(root, config, dependencies, holder, codec, value);
    }

    /**
     * Unlike the checked builds, value is passed on as any type, null included.
     */
    @Override
    public InstanceProvider buildInstance() {
        ProtocolCodec codec = new ProtocolCodec(14);
        ComponentBuilder2 holder = (ComponentBuilder2) this.holder;
        Object value = this.value;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 config = (SessionComponent3) this.config;
        ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
        return new InstanceProvider(root, config, dependencies, holder, value, codec);
    }

    /**
     * Requires the Long from withLong. It expects the same parent types as buildCard.
     */
    public InspectionComponent buildInspection() {
        Preconditions.checkBuilderRequirement((Long) this.value, Long.class);
        ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
        Long value = (Long) this.value;
        ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
        ComponentBuilder2 holder = (ComponentBuilder2) this.holder;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 config = (SessionComponent3) this.config;
        return new ListenerComponent(root, config, dependencies, holder, routerFactory, value);
    }

    /**
     * View binding constructor: kind is fixed at 2, so getRoot returns the FrameLayout passed as
     * root.
     */
    public ButtonUi(FrameLayout root, CardView config, CardView dependencies, CardView view, ImageView holder,
                    MapView value) {
        kind = 2;
        this.root = root;
        this.config = config;
        this.dependencies = dependencies;
        this.holder = holder;
        this.value = value;
    }

    /**
     * Every branch requires the OrdersPresenter and creates a new DriverServiceModule. Branches
     * differ only in the parent types they expect, and kind 3 reads no holder.
     */
    public FilterComponent buildFilter() {
        switch (kind) {
            case 3:
                {
                    // Under the app session's orders component (HomeComponent.getState).
                    Preconditions.checkBuilderRequirement((OrdersPresenter) this.value, OrdersPresenter.class);
                    DriverServiceModule module = new DriverServiceModule();
                    OrdersPresenter value = (OrdersPresenter) this.value;
                    app.wiring.HomeComponent dependencies = (app.wiring.HomeComponent) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    AppComponent3 config = (AppComponent3) this.config;
                    return new InteractorFactory(root, config, dependencies, module, value);
                }
            case 7:
                {
                    Preconditions.checkBuilderRequirement((OrdersPresenter) this.value, OrdersPresenter.class);
                    DriverServiceModule module = new DriverServiceModule();
                    OrdersPresenter value = (OrdersPresenter) this.value;
                    ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    SessionComponent3 config = (SessionComponent3) this.config;
                    return new InteractorFactory(root, config, dependencies, holder, module, value);
                }
            // Differs from kind 7 only in expecting a SessionComponent2 as dependencies.
            case 8:
                {
                    Preconditions.checkBuilderRequirement((OrdersPresenter) this.value, OrdersPresenter.class);
                    DriverServiceModule module = new DriverServiceModule();
                    OrdersPresenter value = (OrdersPresenter) this.value;
                    SessionComponent2 dependencies = (SessionComponent2) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    SessionComponent3 config = (SessionComponent3) this.config;
                    return new InteractorFactory(root, config, dependencies, holder, module, value);
                }
            // Any other kind expects app-level parents: AppComponent2 dependencies and
            // AppComponent3 config.
            default:
                {
                    Preconditions.checkBuilderRequirement((OrdersPresenter) this.value, OrdersPresenter.class);
                    DriverServiceModule module = new DriverServiceModule();
                    OrdersPresenter value = (OrdersPresenter) this.value;
                    AppComponent2 dependencies = (AppComponent2) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    AppComponent3 config = (AppComponent3) this.config;
                    return new InteractorFactory(root, config, dependencies, holder, module, value);
                }
        }
    }

    /**
     * Kind 21: each of the five providers is passed through ListUtils.wrap into its own field.
     */
    public ButtonUi(ProviderSet providers) {
        kind = 21;
        root = ListUtils.wrap(providers.first);
        config = ListUtils.wrap(providers.second);
        dependencies = ListUtils.wrap(providers.third);
        holder = ListUtils.wrap(providers.fourth);
        value = ListUtils.wrap(providers.fifth);
    }

    /**
     * Kind 0 map setup: the type string for createMapView goes into root, and a new MapViewConfig
     * into config. The setters then replace that config one copy at a time.
     */
    public ButtonUi(String mapType) {
        kind = 0;
        this.root = mapType;
        config = new MapViewConfig(
                null,
                null,
                null,
                null,
                null,
                true,
                false,
                false
        );
    }

    public OrderInfoComponent buildOrderInfo() {
        // Same requirement check in every branch; kinds 15 and 16 expect SessionComponent3 config,
        // any other kind an AppComponent3.
        switch (kind) {
            case 15:
                {
                    Preconditions.checkBuilderRequirement((Long) this.value, Long.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    Long value = (Long) this.value;
                    ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    SessionComponent3 config = (SessionComponent3) this.config;
                    return new OrderInfoComponentImpl(root, config, dependencies, holder, routerFactory, value);
                }
            // Differs from kind 15 only in expecting a SessionComponent2 as dependencies.
            case 16:
                {
                    Preconditions.checkBuilderRequirement((Long) this.value, Long.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    Long value = (Long) this.value;
                    SessionComponent2 dependencies = (SessionComponent2) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    SessionComponent3 config = (SessionComponent3) this.config;
                    return new OrderInfoComponentImpl(root, config, dependencies, holder, routerFactory, value);
                }
            // Any kind other than 15 and 16 expects AppComponent2 dependencies.
            default:
                {
                    Preconditions.checkBuilderRequirement((Long) this.value, Long.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    Long value = (Long) this.value;
                    AppComponent2 dependencies = (AppComponent2) this.dependencies;
                    ReaderScopeFactory holder = (ReaderScopeFactory) this.holder;
                    AppComponent root = (AppComponent) this.root;
                    AppComponent3 config = (AppComponent3) this.config;
                    return new OrderInfoComponentImpl(root, config, dependencies, holder, routerFactory, value);
                }
        }
    }

    /**
     * No requirement check: holder, value and dependencies go to TaskProvider as cast, null
     * included.
     */
    @Override
    public TaskProvider buildTask() {
        DriverServiceModule module = new DriverServiceModule();
        ContextProvider holder = (ContextProvider) this.holder;
        ServiceProvider2 value = (ServiceProvider2) this.value;
        AppComponent root = (AppComponent) this.root;
        AppComponent3 config = (AppComponent3) this.config;
        AppComponent2 dependencies = (AppComponent2) this.dependencies;
        return new TaskProvider(root, config, dependencies, holder, value, module);
    }

    /**
     * Like buildInstance, but with a ContextProvider holder and app-level parents. value is not
     * checked.
     */
    @Override
    public ProviderHolder buildProvider() {
        ProtocolCodec codec = new ProtocolCodec(4);
        ContextProvider holder = (ContextProvider) this.holder;
        Object value = this.value;
        AppComponent root = (AppComponent) this.root;
        AppComponent3 config = (AppComponent3) this.config;
        AppComponent2 dependencies = (AppComponent2) this.dependencies;
        return new ProviderHolder(root, config, dependencies, holder, value, codec);
    }

    /**
     * The Long from withId is passed on without a check.
     */
    public HistoryComponent buildHistory() {
        DriverServiceModule module = new DriverServiceModule();
        Long value = (Long) this.value;
        AppComponent2 dependencies = (AppComponent2) this.dependencies;
        ObnoBexComponent holder = (ObnoBexComponent) this.holder;
        AppComponent root = (AppComponent) this.root;
        AppComponent3 config = (AppComponent3) this.config;
        return new LazyProvider(root, config, dependencies, holder, module, value);
    }

    /**
     * No requirement check: the user id from setUserId and the Receipt from setFilter go on as
     * cast, null included. Kind 13 expects a RecordType as dependencies; every other kind expects
     * a ServiceComponent2.
     */
    @Override
    public TimeoutModule buildTimeout() {
        switch (kind) {
            case 13:
                {
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    Long holder = (Long) this.holder;
                    Receipt value = (Receipt) this.value;
                    AppComponent3 config = (AppComponent3) this.config;
                    RecordType dependencies = (RecordType) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    return new TimeoutModule(root, config, dependencies, routerFactory, holder, value);
                }
            default:
                {
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    Long holder = (Long) this.holder;
                    Receipt value = (Receipt) this.value;
                    AppComponent3 config = (AppComponent3) this.config;
                    ServiceComponent2 dependencies = (ServiceComponent2) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    return new TimeoutModule(root, config, dependencies, routerFactory, holder, value);
                }
        }
    }

    /**
     * Each branch checks the callback from withRecord before the Byte from withByteValue, so a
     * missing callback is reported first. Branches differ only in parent types.
     */
    @Override
    public ProviderFactory buildProviderFactory() {
        switch (kind) {
            case 5:
                {
                    Preconditions.checkBuilderRequirement((CameraPhotoCallback) holder, CameraPhotoCallback.class);
                    Preconditions.checkBuilderRequirement((Byte) this.value, Byte.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    CameraPhotoCallback holder = (CameraPhotoCallback) this.holder;
                    Byte value = (Byte) this.value;
                    AppComponent3 config = (AppComponent3) this.config;
                    AppComponent2 dependencies = (AppComponent2) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    return new ProviderFactory(root, config, dependencies, routerFactory, holder, value);
                }
            case 1:
            case 3:
                {
                    // Under the session's graph: the inspection's (ProviderSet, kind 1) or the
                    // driver component's (kind 3); the callback took that parent's place in holder,
                    // and the camera's component reads no more than the graph from it.
                    Preconditions.checkBuilderRequirement((CameraPhotoCallback) holder, CameraPhotoCallback.class);
                    Preconditions.checkBuilderRequirement((Byte) this.value, Byte.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    CameraPhotoCallback holder = (CameraPhotoCallback) this.holder;
                    Byte value = (Byte) this.value;
                    SessionComponent3 config = (SessionComponent3) this.config;
                    ServiceComponent4 dependencies = (ServiceComponent4) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    // The typed null casts choose which ProviderFactory constructor overload is
                    // called. Either way that parameter receives null.
                    return kind == 1
                            ? new ProviderFactory(root, config, dependencies, (app.wiring.ProviderSet) null, routerFactory, holder, value)
                            : new ProviderFactory(root, config, dependencies, (ComponentBuilder2) null, routerFactory, holder, value);
                }
            default:
                {
                    Preconditions.checkBuilderRequirement((CameraPhotoCallback) holder, CameraPhotoCallback.class);
                    Preconditions.checkBuilderRequirement((Byte) this.value, Byte.class);
                    ChooseAddressRouterFactory routerFactory = new ChooseAddressRouterFactory();
                    CameraPhotoCallback holder = (CameraPhotoCallback) this.holder;
                    Byte value = (Byte) this.value;
                    AppComponent3 config = (AppComponent3) this.config;
                    ViewFactory2 dependencies = (ViewFactory2) this.dependencies;
                    AppComponent root = (AppComponent) this.root;
                    return new ProviderFactory(root, config, dependencies, routerFactory, holder, value);
                }
        }
    }

    // The builder under the interfaces whose build() the class cannot declare twice; each sets the
    // value of this builder.

    /** The filter screen's builder (ReaderScopeFactory.getState: kinds 7, 8 and 9). */
    public FilterComponentBuilder asFilterBuilder() {
        // The adapter reads and writes this instance's fields, so adapters from the same instance
        // share one value and the last setter wins.
        return new FilterComponentBuilder() {
            @Override
            public FilterComponent build() {
                return buildFilter();
            }

            @Override
            public FilterComponentBuilder withDependencies(OrdersPresenter presenter) {
                ButtonUi.this.withDependencies(presenter);
                return this;
            }
        };
    }

    /** The order info screen's builder (ReaderScopeFactory.getBuilder: kinds 15, 16 and 17). */
    public TimedComponentBuilder asOrderInfoBuilder() {
        // withDelay stores the order id through withOrderId. build then requires it as a Long.
        return new TimedComponentBuilder() {
            @Override
            public TimedComponentBuilder withDelay(long orderId) {
                withOrderId(orderId);
                return this;
            }

            @Override
            public OrderInfoComponent build() {
                return buildOrderInfo();
            }
        };
    }

    /** The orders list's build (ListBuilder, kind 12). */
    @Override
    public OrdersRibComponent build() {
        // Has the same requirement as buildOrders, so withPageSize must run first.
        return buildOrders();
    }

    /** The vehicle inspection screen's builder (ComponentBuilder2.createBuilder: kind 11). */
    public InspectionBuilder asInspectionBuilder() {
        // withId stores through withLong, giving the Long that buildInspection requires.
        return new InspectionBuilder() {
            @Override
            public InspectionComponent build() {
                return ButtonUi.this.buildInspection();
            }

            @Override
            public InspectionBuilder withId(long id) {
                ButtonUi.this.withLong(id);
                return this;
            }
        };
    }

    /** The ticket history screen's builder, below the hitchhike tickets component. */
    public HistoryBuilder asHistoryBuilder() {
        // The stored id is not checked, so build passes it on even when it is null.
        return new HistoryBuilder() {
            @Override
            public HistoryBuilder withId(Long rideId) {
                ButtonUi.this.withId(rideId);
                return this;
            }

            @Override
            public HistoryComponent build() {
                return ButtonUi.this.buildHistory();
            }
        };
    }
}
