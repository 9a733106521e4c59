/*
 * Collects one Long id and turns it, together with the graph, scope and factory given at
 * construction, into either an order-work component or a menu component. Both setters write the
 * same value field, so whichever ran last wins, and both build methods require it to be set. The
 * asOrderWorkBuilder and asRideOptionsBuilder methods expose this builder through the
 * OrderWorkBuilder and RideOptionsBuilder interfaces by delegating back to its own setters and
 * build methods.
 */
package app.wiring;

import dagger.internal.Preconditions;
import app.util2.DriverServiceModule;
import app.rentenex.RideOptionsBuilder;
import app.rentenex.QuanetroMenuComponent;
import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;

public final class ComponentBuilder {
    public final AppComponent graph;
    public final AppComponent3 scope;
    public final RecordType factory;
    /**
     * Boxed so that null can mean not yet set. It stays null until setTimeoutMillis or withId
     * runs.
     */
    public Long value;

    public ComponentBuilder(AppComponent graph, AppComponent3 scope, RecordType factory) {
        this.graph = graph;
        this.scope = scope;
        this.factory = factory;
    }

    public ComponentBuilder setTimeoutMillis(long value) { this.value = value; return this; }
    public ComponentBuilder withId(long value) { this.value = value; return this; }

    public OrderWorkComponent buildOrderWork() {
        // Dagger's checkBuilderRequirement throws IllegalStateException while value is still null,
        // for example when build() is called before orderId or withId.
        Preconditions.checkBuilderRequirement(value, Long.class);
        return new ScopeHolder(graph, scope, factory, new DriverServiceModule(), value);
    }

    public QuanetroMenuComponent buildMenu() {
        Preconditions.checkBuilderRequirement(value, Long.class);
        return new ChannelProvider(graph, scope, factory, new SettingsBuilder(), value);
    }

    // The builder under each interface it serves; both set the one value of this builder.

    public OrderWorkBuilder asOrderWorkBuilder() {
        // Each call creates a new adapter, but every adapter writes to and reads from this one
        // builder's value.
        return new OrderWorkBuilder() {
            @Override
            public OrderWorkBuilder orderId(long id) {
                setTimeoutMillis(id);
                return this;
            }

            @Override
            public OrderWorkComponent build() {
                return buildOrderWork();
            }
        };
    }

    public RideOptionsBuilder asRideOptionsBuilder() {
        return new RideOptionsBuilder() {
            @Override
            public RideOptionsBuilder withId(long id) {
                // Qualified with the outer class because an unqualified withId here would resolve
                // to this anonymous class's own withId and recurse without end.
                ComponentBuilder.this.withId(id);
                return this;
            }

            @Override
            public QuanetroMenuComponent build() {
                return buildMenu();
            }
        };
    }
}
