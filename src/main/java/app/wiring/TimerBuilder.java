/*
 * Requires the order id before build, then copies it into a local long so that the presenter
 * lambda captures the value at build time. A later orderId call does not change components already
 * built.
 */
package app.wiring;

import app.di.arguments.OrderDetailsComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builder of the order details screen under the taximeter hive and menu components
 * (ServiceComponent2, ServiceComponent3, LazyProvider2): the order id is set, then each build makes
 * a new component whose presenter is an OrderDetailsComponent for that order. kind is the number
 * the parent gives it.
 */
public final class TimerBuilder {
    public final int kind;

    public Long orderId;

    public TimerBuilder(int kind) {
        this.kind = kind;
    }

    public TimerBuilder orderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ProvidingFactory build() {
        // Throws IllegalStateException if orderId was never called.
        Preconditions.checkBuilderRequirement(orderId, Long.class);
        long id = orderId;
        ProvidingFactory component = new ProvidingFactory(kind);
        // Made on the first getPresenter and reused for that component.
        component.provider = DoubleCheck.provider((Provider<OrderDetailsComponent>) () -> new OrderDetailsComponent(id));
        return component;
    }
}
