package app.wiring;

import dagger.internal.Preconditions;
import app.util2.DriverServiceModule;
import app.instrument.QuanetroBuilder;
import app.instrument.QuanetroComponent;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;

/**
 * One builder serves three component types, and all three share the single id field, so the last
 * id set wins whichever build method is called.
 */
public final class RequestFactory implements OrderWorkBuilder, QuanetroBuilder, RideOptionsBuilder {
    public final SessionComponent3 config;
    public final AppComponent context;
    public final ServiceComponent3 factory;
    public final ServiceComponent4 registry;
    /**
     * Remains null until one of the id setters is called; every build method checks this first.
     */
    public Long value;

    public RequestFactory(AppComponent context, SessionComponent3 config, ServiceComponent4 registry, ServiceComponent3 factory) {
        super();
        this.context = context;
        this.config = config;
        this.registry = registry;
        this.factory = factory;
    }

    @Override  // app.operation.OrderWorkBuilder
    public OrderWorkComponent buildOrderWork() {
        // Building before any id setter has been called fails here rather than passing null into
        // the component.
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        // A new DriverServiceModule is created for each build, so separate builds do not share
        // module state.
        return new LazyProvider2(this.context, this.config, this.registry, this.factory, new DriverServiceModule(), this.value);
    }

    @Override  // app.operation.OrderWorkBuilder
    public OrderWorkBuilder withOrderWorkId(long id) {
        this.value = id;
        return this;
    }

    @Override  // app.instrument.QuanetroBuilder
    public QuanetroBuilder withQuanetroId(long id) {
        this.value = id;
        return this;
    }

    @Override  // app.instrument.QuanetroBuilder
    public QuanetroComponent buildQuanetro() {
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        return new QuanetroComponentImpl(this.context, this.config, this.registry, this.factory, new DriverServiceModule(), this.value);
    }

    @Override  // app.rentenex.RideOptionsBuilder
    public QuanetroMenuComponent buildRideOptions() {
        Preconditions.checkBuilderRequirement(this.value, Long.class);
        // Unlike the other two builds, this one uses a SettingsBuilder module instead of a
        // DriverServiceModule.
        return new LazyProvider2(this.context, this.config, this.registry, this.factory, new SettingsBuilder(), this.value);
    }

    @Override  // app.rentenex.RideOptionsBuilder
    public RideOptionsBuilder withRideOptionsId(long id) {
        this.value = id;
        return this;
    }
}
