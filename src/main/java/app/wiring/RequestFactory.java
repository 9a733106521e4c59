/*
 * One Long id is collected and passed, together with the four graph objects fixed at construction,
 * to one of three component implementations. Each with...Id setter writes the same field, so an id
 * set for one component is seen by every build method. Each build method requires that id and
 * returns a new component with a new module. The as...Builder methods wrap this object in
 * anonymous builders whose setter and build calls forward here.
 */
package app.wiring;

import dagger.internal.Preconditions;
import app.util2.DriverServiceModule;
import app.quanetro.QuanetroBuilder;
import app.quanetro.QuanetroComponent;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;

public final class RequestFactory {
    public final SessionComponent3 config;
    public final AppComponent context;
    public final ServiceComponent3 factory;
    public final ServiceComponent4 registry;
    /**
     * Null until a with...Id setter runs; each build method rejects null through
     * checkBuilderRequirement, which throws IllegalStateException.
     */
    public Long value;

    public RequestFactory(AppComponent context, SessionComponent3 config, ServiceComponent4 registry, ServiceComponent3 factory) {
        super();
        this.context = context;
        this.config = config;
        this.registry = registry;
        this.factory = factory;
    }

    public OrderWorkComponent buildOrderWork() {
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        // A new DriverServiceModule is created per call, so two builds from one factory share no
        // module.
        return new FactoryProvider(this.context, this.config, this.registry, this.factory, new DriverServiceModule(), this.value);
    }

    public RequestFactory withOrderWorkId(long id) {
        this.value = id;
        return this;
    }

    public RequestFactory withQuanetroId(long id) {
        this.value = id;
        return this;
    }

    public QuanetroComponent buildQuanetro() {
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        return new QuanetroComponentImpl(this.context, this.config, this.registry, this.factory, new DriverServiceModule(), this.value);
    }

    public QuanetroMenuComponent buildRideOptions() {
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        // Ride options gets a SettingsBuilder module, while the other two builds get a
        // DriverServiceModule.
        return new LazyProvider2(this.context, this.config, this.registry, this.factory, new SettingsBuilder(), this.value);
    }

    public RequestFactory withRideOptionsId(long id) {
        this.value = id;
        return this;
    }

    // The builder under each interface it serves; all of them set the one id of this builder.

    public OrderWorkBuilder asOrderWorkBuilder() {
        // The anonymous builder returns itself from its setter but stores the id on the enclosing
        // RequestFactory. For example, asOrderWorkBuilder().orderId(5) followed by
        // asQuanetroBuilder().build() yields a Quanetro component with id 5.
        return new OrderWorkBuilder() {
            @Override
            public OrderWorkBuilder orderId(long id) {
                withOrderWorkId(id);
                return this;
            }

            @Override
            public OrderWorkComponent build() {
                return buildOrderWork();
            }
        };
    }

    public QuanetroBuilder asQuanetroBuilder() {
        return new QuanetroBuilder() {
            @Override
            public QuanetroBuilder setPollingInterval(long id) {
                // The value passed to setPollingInterval goes into the same shared id field.
                withQuanetroId(id);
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
            public RideOptionsBuilder withId(long id) {
                // Writes the shared id, overwriting any id set through the other two builders.
                withRideOptionsId(id);
                return this;
            }

            @Override
            public QuanetroMenuComponent build() {
                return buildRideOptions();
            }
        };
    }
}
