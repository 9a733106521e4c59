/*
 * Builds the driver component that sits under a session component and owns the home screen's
 * interactor. It stores the app graph, the session component and the service component, and
 * memoizes a HomeInteractor built by a ServiceFactory over nine app-level bindings. Each getter
 * creates a new child object. The children are ButtonUi instances told apart by a leading number,
 * StandsComponentFactory and PipelineBuilder with a trailing number, ModuleBuilder2 exposed
 * directly or through method references, and a few factories that take only a number. Children
 * receive this component as self so they can reach its HomeInteractor provider and its parents.
 */
package app.wiring;

import app.map.ButtonUi;
import app.builder.ComponentBuilder;
import app.camera.CameraBuilder;
import app.driver.DriverComponent;
import app.driver.HomeInteractor;
import app.driver.ServiceFactory;
import app.pritarex.PlansBuilder;
import app.obnobex.ObnoBexBuilder;
import app.money.ui.MoneyBuilder;
import app.orders.ListBuilder;
import app.protocol.ProtocolCodec;
import app.stands.StandsBuilder;
import inspection.view.InspectionBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.dialog.DialogFactory;
import support.SupportComponent;
import app.presenter.BasePresenter;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.location.LocationComponentBuilder;

public final class ComponentBuilder2 implements DriverComponent, ChildComponent, app.cars.items.ComponentProvider {
    public final Provider provider;
    public final ComponentBuilder2 self = this;
    public final AppComponent graph;
    public final SessionComponent3 source;
    public final ServiceComponent4 config;

    public ComponentBuilder2(AppComponent dataProvider, SessionComponent3 config, ServiceComponent4 dataLoader, ChooseAddressRouterFactory typedProvider) {
        this.graph = dataProvider;
        this.source = config;
        this.config = dataLoader;
        // The graph's providers go to ServiceFactory by position, and the final 0 is passed
        // through unchanged. DoubleCheck makes the first get() build the instance that every later
        // get() reuses.
        this.provider = DoubleCheck.provider(new ServiceFactory(typedProvider, dataProvider.cache, dataProvider.tracker, dataProvider.appVersionProviderProvider, dataProvider.storageProvider, dataProvider.apiProvider, dataProvider.configStore, dataProvider.dataService, dataProvider.hiveBus, 0));
    }

    @Override
    public BasePresenter getPresenter() {
        return (HomeInteractor) provider.get();
    }

    @Override
    public ButtonUi getOrderRepository() {
        // The numeric first argument chooses what the ButtonUi produces. The calls differ
        // only in this number: 21, 15, 1, 14 and 22.
        return new ButtonUi(
            21,
            source,
            self,
            graph,
            config
        );
    }

    @Override
    public ButtonUi getPaymentRepository() {
        return new ButtonUi(
            15,
            source,
            self,
            graph,
            config
        );
    }

    @Override
    public ButtonUi getTariffRepository() {
        return new ButtonUi(
            1,
            source,
            self,
            graph,
            config
        );
    }

    @Override
    public StandsBuilder provideBuilder() {
        // Same factory as getNetworkMonitor with the parents in the same order. Here it gets 1,
        // there it gets 2.
        return new StandsComponentFactory(
            graph,
            source,
            config,
            self,
            1
        );
    }

    /**
     * Here the parents are passed as source, config, graph, self, as in getCameraBuilder. The five
     * ButtonUi getters that return ButtonUi directly pass source, self, graph, config instead.
     */
    @Override
    public InspectionBuilder createBuilder() {
        // Passing 11 selects the inspection in app.map.ButtonUi.
        return new ButtonUi(
            11,
            source,
            config,
            graph,
            self
        ).asInspectionBuilder();
    }

    /**
     * Unlike AppComponent3's createBuilder2, this HttpBuilder call omits self and passes the
     * session and service parents plus the number 7.
     */
    @Override
    public ListBuilder createBuilder2() {
        // The orders component under the session's main component, as ServiceComponent4 builds it.
        return new HttpBuilder(graph, source, config, 7);
    }

    @Override
    public app.settings.ComponentBuilder getSocketManager() {
        // Several getters return a new ModuleBuilder2 built on this component, as itself or through
        // the build method of the builder interface asked for.
        return new ModuleBuilder2(
            graph,
            source,
            config,
            self
        )::createSettingsComponent;
    }

    /**
     * getSocketManager, getLocationProvider, getCarOptionsSource and provideBuilder2 each capture
     * a new ModuleBuilder2 when called. Every later call through the returned interface builds a
     * new feature component from that captured builder.
     */
    @Override
    public LocationComponentBuilder getLocationProvider() {
        return new ModuleBuilder2(
            graph,
            source,
            config,
            self
        )::createSettings;
    }

    @Override
    public ProtocolCodec getSettings() {
        // A new codec with 16 is made per call and has no links to any parent.
        return new ProtocolCodec(16);
    }

    @Override
    public DialogFactory createDialog() {
        // StageFactory also appears in FactoryBuilder with 12 and 13; here it gets 1.
        return new StageFactory(1);
    }

    @Override
    public ReturnTripBuilder getAnalytics() {
        // The return trip screen's builder, as AppComponent2 hands it out.
        return new ReturnTripBuilder(
            graph,
            source,
            self
        );
    }

    @Override
    public Descriptor getProfile() {
        return new Descriptor(1);
    }

    @Override
    public CameraBuilder getCameraBuilder() {
        // This ButtonUi call uses the number-first argument order, unlike the one in
        // ScopedProvider.
        return new ButtonUi(
            3,
            source,
            config,
            graph,
            self
        );
    }

    @Override
    public ButtonUi builder() {
        return new ButtonUi(
            14,
            source,
            self,
            graph,
            config
        );
    }

    @Override
    public ButtonUi getBalanceRepository() {
        return new ButtonUi(
            22,
            source,
            self,
            graph,
            config
        );
    }

    @Override
    public SupportComponent getNetworkMonitor() {
        // Returned as a SupportComponent, while provideBuilder returns the same class as a
        // StandsBuilder.
        return new StandsComponentFactory(
            graph,
            source,
            config,
            self,
            2
        );
    }

    @Override
    public ActionBuilder getFormModel() {
        return new ActionBuilder(19);
    }

    @Override
    public ObnoBexBuilder getPreferences() {
        // ModuleBuilder2 implements ObnoBexBuilder itself, so the builder is returned whole rather
        // than as a method reference, and its build() makes the component.
        return new ModuleBuilder2(
            graph,
            source,
            config,
            self
        );
    }

    @Override
    public PipelineBuilder getSelection() {
        // This call passes four parents and 7, whereas AppComponent3's paymentWaitingBuilder
        // passes only the graph and that component.
        return new PipelineBuilder(
            graph,
            source,
            config,
            self,
            7
        );
    }

    @Override
    public MoneyBuilder getCarOptionsSource() {
        return new ModuleBuilder2(
            graph,
            source,
            config,
            self
        )::createMoneyView;
    }

    @Override
    public PlansBuilder provideBuilder2() {
        return new ModuleBuilder2(
            graph,
            source,
            config,
            self
        )::createFactory;
    }

    @Override
    public app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
        // The car picker's builder (Home's shift switch); it needs only the graph.
        return new CarsComponentBuilder(graph);
    }
}
