package app.wiring;

import app.cards.CardBuilder;
import app.cards.CardComponent;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.util2.DriverServiceModule;
import app.quanetro.QuanetroBuilder;
import app.quanetro.QuanetroComponent;
import dagger.internal.Preconditions;

/**
 * A builder that shares one key across three component types. The last with* call decides the key
 * for any build method.
 */
public final class SubBuilder implements OrderWorkBuilder, QuanetroBuilder, CardBuilder {
  public final AppComponent registry;

  public final AppComponent3 context;

  public final ServiceComponent2 parent;

  /**
   * Boxed so that a missing key is detected. A key of 0 is valid.
   */
  public Long key;

  @Override
  public OrderWorkBuilder withKey2(long id) {
    this.key = id;
    return this;
  }

  @Override
  public QuanetroBuilder withKey4(long id) {
    this.key = id;
    return this;
  }

  @Override
  public CardComponent buildMenu() {
    // Throws IllegalStateException when no with* setter ran before building.
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    SettingsBuilder activityState = new SettingsBuilder();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    return new ChannelProvider(appComponent, appComponent3, stanComponent2, activityState, long_);
  }

  @Override
  public OrderWorkComponent buildWork() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    // Uses the ServiceComponent2 overload of ScopeHolder, so the result has kind 1.
    return new ScopeHolder(appComponent, appComponent3, stanComponent2, service, long_);
  }

  @Override
  public CardBuilder withKey3(long id) {
    this.key = id;
    return this;
  }

  @Override
  public QuanetroComponent buildQuanetro() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    // Every build passes the same parent, so the built components all hang from one
    // ServiceComponent2.
    return new ServiceComponent(appComponent, appComponent3, stanComponent2, service, long_);
  }

  public SubBuilder(AppComponent appComponent, AppComponent3 appComponent3,
      ServiceComponent2 serviceComponent2) {
    this.registry = appComponent;
    this.context = appComponent3;
    this.parent = serviceComponent2;
  }
}
