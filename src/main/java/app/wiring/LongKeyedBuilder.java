/*
 * Holds one long key and turns it, together with the two app-level scopes, into one of five
 * component types: order info, order work, inspection, and two distinct quanetro interfaces. Five
 * setters all write the same key field. Each build method requires that key and passes it to a
 * newly created component along with a fresh module object. The as...Builder methods wrap this
 * builder in the narrow interfaces callers expect, and all of those wrappers read and write this
 * one key.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import inspection.view.InspectionBuilder;
import inspection.view.InspectionComponent;
import ride.orders.TimedComponentBuilder;
import ride.orders.OrderInfoComponent;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import quanetro.ParamsBuilder;
import app.util2.DriverServiceModule;
import app.quanetro.QuanetroBuilder;
import app.quanetro.QuanetroComponent;
import dagger.internal.Preconditions;

public final class LongKeyedBuilder implements ParamsBuilder {
  public final AppComponent registry;

  public final AppComponent3 context;

  /**
   * Boxed so that null marks an unset key. The last setter to run decides the value; for example,
   * withKey2(5) followed by withId(9) leaves 9.
   */
  public Long key;

  public LongKeyedBuilder withKey3(long key) {
    this.key = key;
    return this;
  }

  /**
   * Checks the key, then creates a new LongSource around a new ChooseAddressRouterFactory on every
   * call. The key is not cleared afterwards, so a second call yields a second component for the
   * same key.
   */
  public OrderInfoComponent buildOrderInfo() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    ChooseAddressRouterFactory hasBuilderModule = new ChooseAddressRouterFactory();
    Long long_ = this.key;
    AppComponent appComponent = this.registry;
    AppComponent3 appComponent3 = this.context;
    return new LongSource(appComponent, appComponent3, hasBuilderModule, long_);
  }

  public LongKeyedBuilder withId2(long id) {
    this.key = id;
    return this;
  }

  public LongKeyedBuilder withKey2(long id) {
    this.key = id;
    return this;
  }

  public LongKeyedBuilder withKey4(long id) {
    this.key = id;
    return this;
  }

  public LongKeyedBuilder withId(long id) {
    this.key = id;
    return this;
  }

  /**
   * Builds a SessionComponent from the key, with a new DriverServiceModule each time.
   */
  public OrderWorkComponent buildWork() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent appComponent = this.registry;
    AppComponent3 appComponent3 = this.context;
    return new SessionComponent(appComponent, appComponent3, service, long_);
  }

  public QuanetroComponent buildQuanetro() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    DriverServiceModule service = new DriverServiceModule();
    Long long_ = this.key;
    AppComponent appComponent = this.registry;
    AppComponent3 appComponent3 = this.context;
    return new RecordType(appComponent, appComponent3, service, long_);
  }

  /**
   * Returns the QuanetroComponent from the quanetro package, a different type from the one
   * buildQuanetro returns. It builds a ServiceComponent2 with a new SettingsBuilder.
   */
  public quanetro.QuanetroComponent build() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    SettingsBuilder activityState = new SettingsBuilder();
    Long long_ = this.key;
    AppComponent appComponent = this.registry;
    AppComponent3 appComponent3 = this.context;
    return new ServiceComponent2(appComponent, appComponent3, activityState, long_);
  }

  /**
   * Creates the ViewFactory2 that turns the key into its inspection presenter.
   */
  public InspectionComponent buildInspection() {
    Preconditions.checkBuilderRequirement(this.key, Long.class);
    ChooseAddressRouterFactory hasBuilderModule = new ChooseAddressRouterFactory();
    Long long_ = this.key;
    AppComponent appComponent = this.registry;
    AppComponent3 appComponent3 = this.context;
    return new ViewFactory2(appComponent, appComponent3, hasBuilderModule, long_);
  }

  /**
   * The two scopes are fixed here, and only the key varies between builds.
   */
  public LongKeyedBuilder(AppComponent appComponent, AppComponent3 appComponent3) {
    this.registry = appComponent;
    this.context = appComponent3;
  }

  // The builder under each interface it serves; all of them set the one key of this builder.

  public InspectionBuilder asInspectionBuilder() {
    // Each adapter's setter returns the adapter itself rather than the outer builder, so chained
    // calls keep the interface type while the key lands in the outer builder.
    return new InspectionBuilder() {
      @Override
      public InspectionComponent build() {
        return buildInspection();
      }

      @Override
      public InspectionBuilder withId(long id) {
        withId2(id);
        return this;
      }
    };
  }

  public TimedComponentBuilder asOrderInfoBuilder() {
    return new TimedComponentBuilder() {
      @Override
      public TimedComponentBuilder withDelay(long key) {
        withKey3(key);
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
      public OrderWorkBuilder orderId(long id) {
        withKey2(id);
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
      public QuanetroBuilder setPollingInterval(long id) {
        withKey4(id);
        return this;
      }
    };
  }
}
