/*
 * Dependency interface that joins the provider interfaces of the screens reached from Home and
 * adds getters for the services Home uses. Its default methods add nothing new of their own. Each
 * builder method forwards to one abstract getter, and each factory method makes a new
 * di.ComponentFactory from the application's container and a fixed kind number. An implementation
 * therefore only supplies the abstract getters and the inherited providers.
 */
package app.driver;

import analytics.Analytics;
import app.calls.ComponentProvider;
import app.camera.CameraPhotoBuilder;
import app.common.PresenterProvider;
import app.components.SubcomponentBuilder;
import app.pritarex.PlansBuilderProvider;
import app.feature.FeatureComponentProvider;
import app.obnobex.ObnoBexBuilder;
import app.inputfield.FormModelProvider;
import app.location.LocationComponentBuilder;
import app.money.ui.CarOptionsSource;
import app.orders.BuilderProvider;
import app.protocol.ProtocolCodec;
import app.settings.ComponentBuilder;
import app.stands.StandsComponentProvider;
import app.wiring.Descriptor;
import app.map.ButtonUi;
import app.dialog.DialogBuilder;
import inspection.view.InspectionBuilderProvider;
import support.SupportComponent;

public interface DriverComponent extends PresenterProvider, FormModelProvider, ComponentProvider, PlansBuilderProvider, BuilderProvider, FeatureComponentProvider, StandsComponentProvider, InspectionBuilderProvider, CameraPhotoBuilder, DialogBuilder {
    Descriptor getProfile();

    ProtocolCodec getSettings();

    /**
     * Four getters share the ButtonUi type, so implementations and callers tell them apart only by
     * which method is called, not by type.
     */
    ButtonUi getPaymentRepository();

    ButtonUi getTariffRepository();

    ButtonUi getOrderRepository();

    ComponentBuilder getSocketManager();

    LocationComponentBuilder getLocationProvider();

    ButtonUi getBalanceRepository();

    SupportComponent getNetworkMonitor();

    Analytics getAnalytics();

    CarOptionsSource getCarOptionsSource();

    ObnoBexBuilder getPreferences();

    // The builders and factories of the screens Home opens, under the names Home's view uses.
    default SupportComponent supportBuilder() {
        // Each alias returns exactly what its getter returns, so changing a getter's type changes
        // the alias's type with it.
        return getNetworkMonitor();
    }

    default ComponentBuilder settingsBuilder() {
        return getSocketManager();
    }

    default ObnoBexBuilder prinonoBuilder() {
        return getPreferences();
    }

    default CarOptionsSource moneyBuilder() {
        return getCarOptionsSource();
    }

    default LocationComponentBuilder freeRideBuilder() {
        return getLocationProvider();
    }

    default Analytics returnTripBuilder() {
        return getAnalytics();
    }

    /** The factories hold the app graph (App.container) and the kind their component is built by. */
    default di.ComponentFactory aboutFactory() {
        // App.instance is read on every call, so these methods need the application object in
        // place. A null instance fails here with a NullPointerException.
        return new di.ComponentFactory(ru.aldera.hivetaxidriverapp.App.instance.container, 0);
    }

    default di.ComponentFactory certificateFactory() {
        return new di.ComponentFactory(ru.aldera.hivetaxidriverapp.App.instance.container, 8);
    }

    default di.ComponentFactory debugFactory() {
        return new di.ComponentFactory(ru.aldera.hivetaxidriverapp.App.instance.container, 15);
    }

    default di.ComponentFactory newsFactory() {
        return new di.ComponentFactory(ru.aldera.hivetaxidriverapp.App.instance.container, 20);
    }

    default di.ComponentFactory optionsFactory() {
        return new di.ComponentFactory(ru.aldera.hivetaxidriverapp.App.instance.container, 22);
    }

    /** A new builder of the avatar preview's component on each call. */
    default SubcomponentBuilder avatarPreviewBuilder() {
        return new SubcomponentBuilder(0);
    }
}
