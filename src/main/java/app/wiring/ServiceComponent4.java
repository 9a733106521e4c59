/*
 * Acts as a child graph over an AppComponent and a SessionComponent3, serving the main component's
 * builders. The constructor stores both parents, then builds one memoized MainInteractor provider
 * from the router and the parent's providers, so getPresenter returns the same instance each time.
 * Most other getters build a new child object per call over module, config and this component.
 * DurationBuilder is adapted through its as methods to several builder interfaces, and
 * provideBuilder2 binds AppComponent4.buildPlans on a fresh AppComponent4.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.driver.DriverComponentFactory;
import app.driver.ServiceFactory;
import app.pritarex.PlansBuilder;
import app.main.Component;
import app.main.MainInteractor;
import app.lantaza.PaymentWaitingComponent;
import app.orders.ListBuilder;
import app.orderwork.OrderWorkBuilder;
import app.presenter.BasePresenter;
import app.quanetro.QuanetroBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.dialog.DialogFactory;
import inspection.view.InspectionBuilder;
import ride.orders.TimedComponentBuilder;
import quanetro.ParamsBuilder;

public final class ServiceComponent4 implements Component {
  public final AppComponent module;

  public final SessionComponent3 config;

  /**
   * Handed to each child as its parent; the field initializer sets it before the constructor body
   * runs.
   */
  public final ServiceComponent4 self = this;

  public Provider<MainInteractor> provider;

  public ServiceComponent4(
      AppComponent module, SessionComponent3 config, ChooseAddressRouterFactory router) {
    this.module = module;
    this.config = config;
    initialize(module, config, router);
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent module, SessionComponent3 config, ChooseAddressRouterFactory router) {
    // Uses app.driver.ServiceFactory with a different argument list and a trailing 1, unlike
    // AppComponent2's HomeInteractor wiring; the raw cast is why unchecked warnings are
    // suppressed.
    this.provider =
        DoubleCheck.provider(
            (Provider) new ServiceFactory(
                router, module.contextProvider, module.soundManagerProvider, module.routerProvider,
                module.resourcesProvider, module.driverStateProvider, module.schedulerProvider,
                module.analyticsProvider, module.repositoryProvider, 1));
  }

  @Override
  public ParamsBuilder getStateStore() {
    // getStateStore returns the DurationBuilder itself as a ParamsBuilder, while the other
    // DurationBuilder getters each make a new instance and return one of its adapters.
    return new DurationBuilder(module, config, self);
  }

  @Override
  public QuanetroBuilder quanetroBuilder() {
    return new DurationBuilder(module, config, self).asQuanetroBuilder();
  }

  @Override
  public BasePresenter getPresenter() {
    return provider.get();
  }

  @Override
  public QueryBuilder getChatState() {
    return new QueryBuilder(module, config, self, 15);
  }

  @Override
  public DriverComponentFactory builder() {
    return new AppComponent4(module, config, self);
  }

  @Override
  public InspectionBuilder createBuilder() {
    return new DurationBuilder(module, config, self).asInspectionBuilder();
  }

  @Override
  public ListBuilder createBuilder2() {
    return new HttpBuilder(module, config, self, 7);
  }

  @Override
  public OrderWorkBuilder orderWorkBuilder() {
    return new DurationBuilder(module, config, self).asOrderWorkBuilder();
  }

  @Override
  public PaymentWaitingComponent paymentWaitingBuilder() {
    return new PipelineBuilder(module, config, self, 3);
  }

  @Override
  public DialogFactory createDialog() {
    return new ModuleBuilder(20);
  }

  @Override
  public ListHolder provideStatus() {
    return new ListHolder(module, config, self);
  }

  @Override
  public PlansBuilder provideBuilder2() {
    return new AppComponent4(module, config, self)::buildPlans;
  }

  @Override
  public TimedComponentBuilder getBuilder() {
    return new DurationBuilder(module, config, self).asOrderInfoBuilder();
  }
}
