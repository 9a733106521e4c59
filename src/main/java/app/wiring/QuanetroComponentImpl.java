/*
 * Passes the driver module and id to TaximeterComponent, which builds the presenter. It then
 * stores the three session-level parents and hands them, with itself, to every child it creates.
 * finishComponent fills in the hook that the shared order finish builder calls, so that screen is
 * built with the session chain as its parents. The child kinds 26 and 4 used here correspond to 28
 * and 1 in RecordType, which serves the same role under the activity graph.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import app.lantaza.PaymentWaitingComponent;
import app.model4.Receipt;
import app.orderwork.OrderWorkBuilder;
import app.rentenex.RideOptionsBuilder;
import app.util2.DriverServiceModule;

/**
 * The taximeter's component under the session's taximeter hive (ServiceComponent3): RequestFactory
 * builds it for one order id. The child builders are new on each call and take this component as
 * their parent (app.wiring.RequestBuilder, TimeoutModule, PipelineBuilder, QueryBuilder).
 */
public final class QuanetroComponentImpl extends TaximeterComponent {
    /**
     * The same object as this; it is passed as the taximeter parent of each child.
     */
    public final QuanetroComponentImpl self = this;

    public final SessionComponent3 scope;

    public final ServiceComponent4 session;

    public final ServiceComponent3 hive;

    public QuanetroComponentImpl(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent3 hive, DriverServiceModule driverModule, Long id) {
        super(graph, driverModule, id);
        this.scope = scope;
        this.session = session;
        this.hive = hive;
    }

    @Override
    TimeoutModule finishComponent(Long orderId, Receipt receipt) {
        // Called from the shared builder's buildTimeout. A new ChooseAddressRouterFactory is made
        // per call, so no two finish screens share one.
        return new TimeoutModule(graph, scope, session, hive, self, new ChooseAddressRouterFactory(), orderId, receipt);
    }

    @Override
    public DialogFactory createDialog() {
        return new ModuleBuilder(14);
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        // orderWorkBuilder and newBuilder each create their own app.wiring.RequestBuilder, so an
        // order id set through one never reaches the other.
        return new app.wiring.RequestBuilder(graph, scope, session, hive, self).asOrderWorkBuilder();
    }

    @Override
    public RideOptionsBuilder newBuilder() {
        return new app.wiring.RequestBuilder(graph, scope, session, hive, self).asRideOptionsBuilder();
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        return new PipelineBuilder(graph, scope, session, hive, self, 26);
    }

    /**
     * getSelection and getChatState both use 4 here; RecordType uses 1 for both.
     */
    @Override
    public PipelineBuilder getSelection() {
        return new PipelineBuilder(graph, scope, session, hive, self, 4);
    }

    @Override
    public QueryBuilder getChatState() {
        return new QueryBuilder(graph, scope, session, hive, self, 4);
    }
}
