/*
 * Collects an order id once and then builds either of two sibling components from it, each with
 * the four parents passed to the constructor. buildWork and buildMenu both check that the id was
 * set, so withOrderId, or an adapter's setter, must run before any build. The two adapter objects
 * write the same field on this instance, so an id set through one changes what the other builds.
 */
package app.wiring;

import app.orderwork.OrderWorkBuilder;
import app.orderwork.OrderWorkComponent;
import app.rentenex.QuanetroMenuComponent;
import app.rentenex.RideOptionsBuilder;
import app.util2.DriverServiceModule;
import dagger.internal.Preconditions;

/**
 * The session taximeter's (ServiceComponent under SessionComponent3 and ServiceComponent4) builder
 * of its order work and ride options components, as TimedBuilder is under the main component's
 * hive: one order id for both, the last one set wins; each build makes a new component with a new
 * module.
 */
public final class PaymentBuilderFactory {
    public final AppComponent graph;

    public final SessionComponent3 scope;

    public final ServiceComponent4 session;

    public final ServiceComponent taximeter;

    /**
     * Boxed so that "not set" is null, which checkBuilderRequirement detects.
     */
    public Long orderId;

    public PaymentBuilderFactory(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent taximeter) {
        this.graph = graph;
        this.scope = scope;
        this.session = session;
        this.taximeter = taximeter;
    }

    public PaymentBuilderFactory withOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderWorkComponent buildWork() {
        // Throws IllegalStateException when no id was set: withOrderId(42).buildWork() passes,
        // while a bare buildWork() fails.
        Preconditions.checkBuilderRequirement(orderId, Long.class);
        return new FactoryProvider(graph, scope, session, taximeter, new DriverServiceModule(), orderId);
    }

    public QuanetroMenuComponent buildMenu() {
        Preconditions.checkBuilderRequirement(orderId, Long.class);
        // Uses a new SettingsBuilder module where buildWork uses a new DriverServiceModule, so no
        // module is shared between builds.
        return new LazyProvider2(graph, scope, session, taximeter, new SettingsBuilder(), orderId);
    }

    // The builder under each interface it serves; both set the one order id of this builder.

    public OrderWorkBuilder asOrderWorkBuilder() {
        return new OrderWorkBuilder() {
            @Override
            public OrderWorkBuilder orderId(long orderId) {
                withOrderId(orderId);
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
                withOrderId(orderId);
                return this;
            }

            @Override
            public QuanetroMenuComponent build() {
                return buildMenu();
            }
        };
    }
}
