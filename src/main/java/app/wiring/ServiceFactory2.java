/*
 * Stores an order id and a receipt through two chaining setters and passes both, as they stand, to
 * a new TimeoutModule on each buildTimeout. For example, setUserId(7L).setFilter(r).buildTimeout()
 * called twice gives two separate components for order 7. Its only parents are the app graph and
 * the session component.
 */
package app.wiring;

import app.callbacks.RequestBuilder;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.model4.Receipt;

/**
 * The order finish screen's builder under the driver session component: each buildTimeout makes a
 * new TimeoutModule (the screen's component) with a new module, from the order id and receipt
 * set last; either may be null.
 */
public final class ServiceFactory2 implements RequestBuilder {
    public final AppComponent graph;

    public final SessionComponent3 session;

    public Long orderId;

    public Receipt receipt;

    public ServiceFactory2(AppComponent graph, SessionComponent3 session) {
        this.graph = graph;
        this.session = session;
    }

    @Override
    public ServiceFactory2 setUserId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public ServiceFactory2 setFilter(Receipt receipt) {
        this.receipt = receipt;
        return this;
    }

    @Override
    public TimeoutModule buildTimeout() {
        // The router factory is new per build, so no two finish screens share one.
        return new TimeoutModule(graph, session, new ChooseAddressRouterFactory(), orderId, receipt);
    }
}
