package app.wiring;

import dagger.internal.Preconditions;
import app.util2.DriverServiceModule;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import orderwork.CacheBuilder;
import app.orderwork.OrderWorkComponent;

/**
 * One builder serves two interfaces; both setters write the same value field, so the last call
 * wins for either build method.
 */
public final class ComponentBuilder implements CacheBuilder, RideOptionsBuilder {
    public final AppComponent graph;
    public final AppComponent3 scope;
    public final RecordType factory;
    public Long value;

    public ComponentBuilder(AppComponent graph, AppComponent3 scope, RecordType factory) {
        this.graph = graph;
        this.scope = scope;
        this.factory = factory;
    }

    @Override public CacheBuilder setTimeoutMillis(long value) { this.value = value; return this; }
    @Override public RideOptionsBuilder withId(long value) { this.value = value; return this; }

    @Override
    public OrderWorkComponent buildOrderWork() {
        // Throws if neither setter was called, since value starts as null.
        Preconditions.checkBuilderRequirement(value, Long.class);
        return new ScopeHolder(graph, scope, factory, new DriverServiceModule(), value);
    }

    @Override
    public QuanetroMenuComponent buildMenu() {
        Preconditions.checkBuilderRequirement(value, Long.class);
        // Uses a new SettingsBuilder on every call, so repeated builds do not share settings
        // state.
        return new ChannelProvider(graph, scope, factory, new SettingsBuilder(), value);
    }
}
