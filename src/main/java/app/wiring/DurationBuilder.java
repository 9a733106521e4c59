package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.util2.DriverServiceModule;
import inspection.view.InspectionBuilder;
import inspection.view.InspectionComponent;
import ride.orders.OrderInfoComponent;
import orderinfo.OrderInfoStep;
import orderwork.OrderWorkComponent;
import orderwork.OrderWorkStep;
import quanetro.ParamsBuilder;
import settings.ParamsComponent;
import quanetro.SettingsBuilder;
import quanetro.QuanetroBuilder;
import quanetro.QuanetroComponent;

/**
 * Implements five builder interfaces over one Long field; every with method overwrites it, so only
 * the last value set reaches a build method.
 */
public final class DurationBuilder implements InspectionBuilder, OrderInfoStep, OrderWorkStep, QuanetroBuilder,
    ParamsBuilder {
  public final AppComponent graph;

  public final SessionComponent3 scope;

  public final ServiceComponent4 binding;

  /**
   * Stays null until one of the with methods is called; each build method checks it first.
   */
  public Long delayMillis;

  public DurationBuilder(AppComponent graph, SessionComponent3 scope, ServiceComponent4 binding) {
    this.graph = graph;
    this.scope = scope;
    this.binding = binding;
  }

  @Override
  public OrderInfoStep withDelay(long delayMillis) {
    this.delayMillis = delayMillis;
    return this;
  }

  @Override
  public OrderInfoComponent buildOrderInfo() {
    // Fails when no with method ran before this call; the same check guards every build method.
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new LookupSource(
        graph, scope, binding, 
        new ChooseAddressRouterFactory(), delayMillis);
  }

  @Override
  public InspectionBuilder withId2(long id) {
    // withId2, withTimeout, withLimit and withId all store into delayMillis, so the build methods
    // cannot tell which one set it.
    this.delayMillis = id;
    return this;
  }

  @Override
  public OrderWorkStep withTimeout(long timeoutMillis) {
    this.delayMillis = timeoutMillis;
    return this;
  }

  @Override
  public QuanetroBuilder withLimit(long limitMillis) {
    this.delayMillis = limitMillis;
    return this;
  }

  @Override
  public ParamsBuilder withId(long id) {
    this.delayMillis = id;
    return this;
  }

  @Override
  public OrderWorkComponent buildWork() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ScopeHolder(
        graph, scope, binding, 
        new DriverServiceModule(), delayMillis);
  }

  @Override
  public QuanetroComponent buildQuanetro() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ServiceComponent(
        graph, scope, binding, 
        new DriverServiceModule(), delayMillis);
  }

  @Override
  public ParamsComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ServiceComponent3(
        graph, scope, binding, 
        new SettingsBuilder(), delayMillis);
  }

  @Override
  public InspectionComponent buildInspection() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    // Uses the scope and binding constructor of ProviderSet, which sets mode 1.
    return new ProviderSet(
        graph, scope, binding, 
        new ChooseAddressRouterFactory(), delayMillis);
  }
}
