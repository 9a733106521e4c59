/*
 * Acts as a child dependency graph over an AppComponent and an AppComponent3, serving both as the
 * driver component and as the cars item component provider. The constructor stores both parents
 * and then builds one memoized HomeInteractor provider from the router argument and the parent's
 * providers, so getPresenter returns the same instance on every call. Every other getter makes a
 * new object on each call. Most of these are child builders given module, context and this
 * component; a few, such as getProfile or createDialog, take only an int.
 */
package app.wiring;

import app.map.ButtonUi;
import analytics.Analytics;
import app.settings.ComponentBuilder;
import app.camera.CameraBuilder;
import app.camera.CameraPhotoBuilder;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.driver.DriverComponent;
import app.driver.HomeInteractor;
import app.driver.ServiceFactory;
import app.pritarex.PlansBuilder;
import app.obnobex.ObnoBexBuilder;
import app.location.LocationComponentBuilder;
import app.money.ui.MoneyBuilder;
import app.orders.ListBuilder;
import app.presenter.BasePresenter;
import app.protocol.ProtocolCodec;
import app.stands.StandsBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.dialog.DialogFactory;
import inspection.view.InspectionBuilder;
import support.SupportComponent;

public final class AppComponent2 implements DriverComponent, app.cars.items.ComponentProvider {
  public final AppComponent module;

  public final AppComponent3 context;

  /**
   * Handed to every child builder as its parent; a field initializer sets it before the
   * constructor body runs.
   */
  public final AppComponent2 self = this;

  /**
   * Assigned once in initialize; DoubleCheck keeps the first HomeInteractor it creates and returns
   * it on later get calls.
   */
  public Provider<HomeInteractor> dataProvider;

  public AppComponent2(AppComponent module, AppComponent3 context, ChooseAddressRouterFactory router) {
    this.module = module;
    this.context = context;
    initialize(module, context, router);
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent module, AppComponent3 context, ChooseAddressRouterFactory router) {
    // The raw Provider cast drops ServiceFactory's type so it fits a Provider<HomeInteractor>,
    // which is why the method suppresses unchecked warnings; the router is the only input not
    // taken from the module.
    this.dataProvider =
        DoubleCheck.provider(
            (Provider) new ServiceFactory(
                router, module.driverStateProvider, module.routerProvider, module.preferencesProvider,
                module.localeProvider, module.repositoryProvider, module.schedulerProvider,
                module.resourcesProvider, module.contextProvider, 0));
  }

  @Override
  public StandsBuilder provideBuilder() {
    return new StandsComponentFactory(module, context, self, 1);
  }

  @Override
  public Descriptor getProfile() {
    return new Descriptor(0);
  }

  @Override
  public ProtocolCodec getSettings() {
    return new ProtocolCodec(15);
  }

  @Override
  public ButtonUi getPaymentRepository() {
    // Six getters return a new ButtonUi over the same three parents and differ only in the int: 8
    // here, and 0, 20, 23, 7 and 5 in the others.
    return new ButtonUi(module, context, self, 8);
  }

  @Override
  public BasePresenter getPresenter() {
    // The HomeInteractor is returned as a BasePresenter, so every call yields the one instance
    // memoized in initialize.
    return dataProvider.get();
  }

  @Override
  public ButtonUi getTariffRepository() {
    return new ButtonUi(module, context, self, 0);
  }

  @Override
  public ButtonUi getOrderRepository() {
    return new ButtonUi(module, context, self, 20);
  }

  @Override
  public ComponentBuilder getSocketManager() {
    // Binds buildAppSettings on a RootComponent made now, so each call of this getter creates a
    // new RootComponent, while calls of the returned builder reuse it.
    return new RootComponent(module, context, self)::buildAppSettings;
  }

  @Override
  public InspectionBuilder createBuilder() {
    // HttpBuilder with 4 is adapted to InspectionBuilder, while createBuilder2 returns an
    // HttpBuilder with 6 directly as a ListBuilder.
    return new HttpBuilder(module, context, self, 4).asInspectionBuilder();
  }

  @Override
  public ListBuilder createBuilder2() {
    return new HttpBuilder(module, context, self, 6);
  }

  @Override
  public LocationComponentBuilder getLocationProvider() {
    return new RootComponent(module, context, self)::buildSettings;
  }

  @Override
  public ButtonUi getBalanceRepository() {
    return new ButtonUi(module, context, self, 23);
  }

  @Override
  public ActionBuilder getFormModel() {
    return new ActionBuilder(2);
  }

  @Override
  public ButtonUi builder() {
    return new ButtonUi(module, context, self, 7);
  }

  @Override
  public SupportComponent getNetworkMonitor() {
    return new StandsComponentFactory(module, context, self, 2);
  }

  @Override
  public Analytics getAnalytics() {
    return new ReturnTripBuilder(module, context, self);
  }

  @Override
  public DialogFactory createDialog() {
    return new ModuleBuilder(28);
  }

  @Override
  public CameraBuilder getCameraBuilder() {
    return new ButtonUi(module, context, self, 5);
  }

  @Override
  public PlansBuilder provideBuilder2() {
    return new RootComponent(module, context, self)::buildPlans;
  }

  @Override
  public MoneyBuilder getCarOptionsSource() {
    return new RootComponent(module, context, self)::buildMoney;
  }

  @Override
  public PipelineBuilder getSelection() {
    return new PipelineBuilder(module, context, self, 6);
  }

  @Override
  public ObnoBexBuilder getPreferences() {
    return new RootComponent(module, context, self);
  }

  @Override
  public app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
    // The car picker's builder (Home's shift switch); it needs only the graph.
    return new CarsComponentBuilder(module);
  }
}
