/*
 * Collects an order id and a receipt through chaining setters, then builds a TimeoutModule whose
 * constructor is picked from the runtime types of owner and first. The five constructor values are
 * fixed, while orderId and receipt are public and mutable and are read only when buildTimeout
 * runs. Each buildTimeout call makes a fresh ChooseAddressRouterFactory and a fresh module, so a
 * value set after a build reaches only later builds.
 */
package app.wiring;

import app.callbacks.RequestBuilder;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.common.PresenterProvider;
import app.model4.Receipt;

/**
 * The order finish screen's builder under a taximeter or taximeter hive component (ServiceComponent,
 * ServiceComponent2, ServiceComponent3): the order id and receipt set last, then a new TimeoutModule per build, with
 * a new module, under the parents the owner was built with; either value may be null. kind is the
 * number the owner gives it.
 */
public final class TitleContent implements RequestBuilder {
    public final int kind;

    /** SessionComponent3 or AppComponent3. */
    public final Object first;

    /** ServiceComponent4 or ServiceComponent2; null under ServiceComponent2 itself. */
    public final Object second;

    public final AppComponent graph;

    /** The component that hands the builder out. */
    public final PresenterProvider owner;

    public Long orderId;

    public Receipt receipt;

    public TitleContent(int kind, Object first, Object second, AppComponent graph, PresenterProvider owner) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.graph = graph;
        this.owner = owner;
    }

    /**
     * Stores the value in orderId, null included, and returns this so calls can chain before
     * buildTimeout.
     */
    @Override
    public TitleContent setUserId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public TitleContent setFilter(Receipt receipt) {
        this.receipt = receipt;
        return this;
    }

    /**
     * Branch order matters: owner is tested for ServiceComponent2 first, then for
     * ServiceComponent3, and only then does the type of first choose between the two
     * ServiceComponent shapes. For example, an owner of ServiceComponent2 ignores second entirely.
     * A first that is null fails the instanceof test, takes the last branch, and passes through
     * its casts as null. A value of the wrong type at any cast throws ClassCastException.
     */
    @Override
    public TimeoutModule buildTimeout() {
        ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
        if (owner instanceof ServiceComponent2) {
            return new TimeoutModule(graph, (AppComponent3) first, (ServiceComponent2) owner, router, orderId,
                    receipt);
        }
        if (owner instanceof ServiceComponent3) {
            return new TimeoutModule(graph, (SessionComponent3) first, (ServiceComponent4) second,
                    (ServiceComponent3) owner, router, orderId, receipt);
        }
        if (first instanceof AppComponent3) {
            return new TimeoutModule(graph, (AppComponent3) first, (ServiceComponent2) second,
                    (ServiceComponent) owner, router, orderId, receipt);
        }
        return new TimeoutModule(graph, (SessionComponent3) first, (ServiceComponent4) second,
                (ServiceComponent) owner, router, orderId, receipt);
    }
}
