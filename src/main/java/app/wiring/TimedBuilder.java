package app.wiring;

import app.util2.DriverServiceModule;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import app.orderwork.OrderWorkComponent;
import orderwork.OrderWorkStep;

/**
 * A single Long field holds whatever was set last, whether a timeout or a menu id.
 */
public final class TimedBuilder implements OrderWorkStep, RideOptionsBuilder {
  public final AppComponent graph;

  public final AppComponent3 env;

  public final ServiceComponent2 factories;

  public final ServiceComponent options;

  public Long timeoutMillis;

  public TimedBuilder(AppComponent graph, AppComponent3 env, ServiceComponent2 factories,
      ServiceComponent options) {
    this.graph = graph;
    this.env = env;
    this.factories = factories;
    this.options = options;
  }

  @Override
  public OrderWorkStep withTimeout(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
    return this;
  }

  @Override
  public OrderWorkComponent buildWork() {
    // Checks the value before building; it fails if neither withTimeout nor withMenuId was called
    // first.
    dagger.internal.Preconditions.checkBuilderRequirement(timeoutMillis, Long.class);
    return new FactoryProvider(
        graph, env, factories, options,
        new DriverServiceModule(), timeoutMillis);
  }

  @Override
  public RideOptionsBuilder withMenuId(long id) {
    // Writes the same field as withTimeout, so calling both keeps only the later value.
    this.timeoutMillis = id;
    return this;
  }

  @Override
  public QuanetroMenuComponent buildMenu() {
    dagger.internal.Preconditions.checkBuilderRequirement(timeoutMillis, Long.class);
    return new LazyProvider2(
        graph, env, factories, options,
        new SettingsBuilder(), timeoutMillis);
  }
}
