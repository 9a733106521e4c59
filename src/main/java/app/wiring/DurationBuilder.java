/*
 * Collects one long value and builds one of five components from it, all sharing the same graph,
 * scope and binding. Five setters write the same delayMillis field, and each build method first
 * checks that the field is set, then passes it with a fresh module object to the component it
 * creates. The as... methods wrap this builder in anonymous adapters that forward every call here,
 * so adapters made from one DurationBuilder share and overwrite the same value.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.util2.DriverServiceModule;
import inspection.view.InspectionBuilder;
import inspection.view.InspectionComponent;
import ride.orders.OrderInfoComponent;
import ride.orders.TimedComponentBuilder;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkBuilder;
import quanetro.ParamsBuilder;
import app.quanetro.QuanetroBuilder;
import app.quanetro.QuanetroComponent;

public final class DurationBuilder implements ParamsBuilder {
  public final AppComponent graph;

  public final SessionComponent3 scope;

  public final ServiceComponent4 binding;

  /**
   * Null until a setter runs; boxed so the build check can tell unset from zero. A later setter
   * overwrites an earlier one, e.g. withDelay(500) then withLimit(20) leaves 20.
   */
  public Long delayMillis;

  public DurationBuilder(AppComponent graph, SessionComponent3 scope, ServiceComponent4 binding) {
    this.graph = graph;
    this.scope = scope;
    this.binding = binding;
  }

  // The builder under each interface it serves; all of them set the one value of this builder.

  public InspectionBuilder asInspectionBuilder() {
    return new InspectionBuilder() {
      @Override
      public InspectionComponent build() {
        return buildInspection();
      }

      @Override
      public InspectionBuilder withId(long id) {
        withId2(id);
        // Returns the adapter rather than the DurationBuilder so chained calls keep the
        // InspectionBuilder type.
        return this;
      }
    };
  }

  public TimedComponentBuilder asOrderInfoBuilder() {
    return new TimedComponentBuilder() {
      @Override
      public TimedComponentBuilder withDelay(long orderId) {
        // The outer class is named because the adapter's own withDelay would call itself; the
        // value lands in delayMillis like every other setter.
        DurationBuilder.this.withDelay(orderId);
        return this;
      }

      @Override
      public OrderInfoComponent build() {
        return buildOrderInfo();
      }
    };
  }

  public OrderWorkBuilder asOrderWorkBuilder() {
    return new OrderWorkBuilder() {
      @Override
      public OrderWorkBuilder orderId(long orderId) {
        withTimeout(orderId);
        return this;
      }

      @Override
      public OrderWorkComponent build() {
        return buildWork();
      }
    };
  }

  public QuanetroBuilder asQuanetroBuilder() {
    return new QuanetroBuilder() {
      @Override
      public QuanetroComponent build() {
        return buildQuanetro();
      }

      @Override
      public QuanetroBuilder setPollingInterval(long orderId) {
        withLimit(orderId);
        return this;
      }
    };
  }

  public DurationBuilder withDelay(long delayMillis) {
    this.delayMillis = delayMillis;
    return this;
  }

  public OrderInfoComponent buildOrderInfo() {
    // Throws IllegalStateException when no setter has run; zero passes, since only null fails.
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new LookupSource(
        graph, scope, binding, 
        new ChooseAddressRouterFactory(), delayMillis);
  }

  public DurationBuilder withId2(long id) {
    this.delayMillis = id;
    return this;
  }

  public DurationBuilder withTimeout(long timeoutMillis) {
    this.delayMillis = timeoutMillis;
    return this;
  }

  public DurationBuilder withLimit(long limitMillis) {
    this.delayMillis = limitMillis;
    return this;
  }

  public DurationBuilder withId(long id) {
    this.delayMillis = id;
    return this;
  }

  public OrderWorkComponent buildWork() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ScopeHolder(
        graph, scope, binding, 
        new DriverServiceModule(), delayMillis);
  }

  public QuanetroComponent buildQuanetro() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ServiceComponent(
        graph, scope, binding, 
        new DriverServiceModule(), delayMillis);
  }

  /**
   * Returns quanetro.QuanetroComponent, a different type from the app.quanetro.QuanetroComponent
   * of buildQuanetro, and it alone hands a SettingsBuilder to the component.
   */
  public quanetro.QuanetroComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    return new ServiceComponent3(
        graph, scope, binding, 
        new SettingsBuilder(), delayMillis);
  }

  public InspectionComponent buildInspection() {
    dagger.internal.Preconditions.checkBuilderRequirement(delayMillis, Long.class);
    // Uses ProviderSet's SessionComponent3 constructor, so the inspection component it returns
    // runs in mode 1.
    return new ProviderSet(
        graph, scope, binding, 
        new ChooseAddressRouterFactory(), delayMillis);
  }
}
