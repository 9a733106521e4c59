/*
 * Holds one long key plus the app scopes and a ServiceComponent2 parent, and builds a menu, an
 * order work or a quanetro component from them. Its three setters all write the same key. Each
 * build method fails while the key is unset, then passes the key to a new component with a fresh
 * module object. The as...Builder adapters expose these setters and builds under the interfaces
 * callers use, and all of them share this builder's key.
 */
package app.wiring;

import app.rentenex.QuanetroMenuComponent;
import app.rentenex.RideOptionsBuilder;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.util2.DriverServiceModule;
import app.quanetro.QuanetroBuilder;
import app.quanetro.QuanetroComponent;
import dagger.internal.Preconditions;

public final class SubBuilder {
  public final AppComponent registry;

  public final AppComponent3 context;

  public final ServiceComponent2 parent;

  /**
   * Null until a setter runs. The last call of any setter wins.
   */
  public Long key;

  public SubBuilder withKey2(long id) {
    this.key = id;
    return this;
  }

  public SubBuilder withKey4(long id) {
    this.key = id;
    return this;
  }

  /**
   * Hands ChannelProvider a new SettingsBuilder on every call, so each menu gets its own module
   * object.
   */
  public QuanetroMenuComponent buildMenu() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    SettingsBuilder activityState = new SettingsBuilder();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    return new ChannelProvider(appComponent, appComponent3, stanComponent2, activityState, long_);
  }

  /**
   * Creates the kind 1 ScopeHolder, the form whose second parent is a ServiceComponent2.
   */
  public OrderWorkComponent buildWork() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    return new ScopeHolder(appComponent, appComponent3, stanComponent2, service, long_);
  }

  public SubBuilder withKey3(long id) {
    this.key = id;
    return this;
  }

  public QuanetroComponent buildQuanetro() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent3 appComponent3 = this.context;
    ServiceComponent2 stanComponent2 = this.parent;
    AppComponent appComponent = this.registry;
    return new ServiceComponent(appComponent, appComponent3, stanComponent2, service, long_);
  }

  public SubBuilder(AppComponent appComponent, AppComponent3 appComponent3,
      ServiceComponent2 serviceComponent2) {
    this.registry = appComponent;
    this.context = appComponent3;
    this.parent = serviceComponent2;
  }

  // The builder under each interface it serves; all of them set the one key of this builder.

  public OrderWorkBuilder asOrderWorkBuilder() {
    // The adapter returns itself from orderId, so a chain keeps the OrderWorkBuilder type while
    // the key is stored in this builder.
    return new OrderWorkBuilder() {
      @Override
      public OrderWorkBuilder orderId(long orderId) {
        withKey2(orderId);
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
      public QuanetroBuilder setPollingInterval(long orderId) {
        withKey4(orderId);
        return this;
      }

      @Override
      public QuanetroComponent build() {
        return buildQuanetro();
      }
    };
  }

  public RideOptionsBuilder asRideOptionsBuilder() {
    return new RideOptionsBuilder() {
      @Override
      public RideOptionsBuilder withId(long orderId) {
        withKey3(orderId);
        return this;
      }

      @Override
      public QuanetroMenuComponent build() {
        return buildMenu();
      }
    };
  }
}
