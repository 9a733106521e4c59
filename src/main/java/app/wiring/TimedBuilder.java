/*
 * Collects one long value and builds either an order work component or a menu component from it,
 * with the same four parents. withTimeout and withMenuId both write timeoutMillis, so the last
 * call wins, and each build method checks that the value is set before creating its component with
 * a fresh module object.
 */
package app.wiring;

import app.util2.DriverServiceModule;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkBuilder;

public final class TimedBuilder {
  public final AppComponent graph;

  public final AppComponent3 env;

  public final ServiceComponent2 factories;

  public final ServiceComponent options;

  /**
   * Null until a setter runs; boxed so zero counts as set and only a missing value fails the build
   * check.
   */
  public Long timeoutMillis;

  public TimedBuilder(AppComponent graph, AppComponent3 env, ServiceComponent2 factories,
      ServiceComponent options) {
    this.graph = graph;
    this.env = env;
    this.factories = factories;
    this.options = options;
  }

  public TimedBuilder withTimeout(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
    return this;
  }

  public OrderWorkComponent buildWork() {
    // Throws IllegalStateException when neither setter has run.
    dagger.internal.Preconditions.checkBuilderRequirement(timeoutMillis, Long.class);
    return new FactoryProvider(
        graph, env, factories, options,
        new DriverServiceModule(), timeoutMillis);
  }

  public TimedBuilder withMenuId(long id) {
    this.timeoutMillis = id;
    return this;
  }

  public QuanetroMenuComponent buildMenu() {
    dagger.internal.Preconditions.checkBuilderRequirement(timeoutMillis, Long.class);
    // buildMenu hands the component a SettingsBuilder where buildWork hands it a
    // DriverServiceModule; both receive the same stored value.
    return new LazyProvider2(
        graph, env, factories, options,
        new SettingsBuilder(), timeoutMillis);
  }

  // The builder under each interface it serves; both set the one value of this builder.

  public OrderWorkBuilder asOrderWorkBuilder() {
    return new OrderWorkBuilder() {
      @Override
      public OrderWorkBuilder orderId(long orderId) {
        withTimeout(orderId);
        // Returns the adapter so chaining keeps the OrderWorkBuilder type; the value goes to this
        // TimedBuilder, so two adapters made from it share one value.
        return this;
      }

      @Override
      public OrderWorkComponent build() {
        return buildWork();
      }
    };
  }

  public RideOptionsBuilder asRideOptionsBuilder() {
    return new RideOptionsBuilder() {
      @Override
      public RideOptionsBuilder withId(long orderId) {
        withMenuId(orderId);
        return this;
      }

      @Override
      public QuanetroMenuComponent build() {
        return buildMenu();
      }
    };
  }
}
