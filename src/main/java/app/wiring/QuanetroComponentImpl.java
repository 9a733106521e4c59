package app.wiring;

import app.callbacks.RequestBuilder;
import app.callbacks.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import app.lantaza.PaymentWaitingComponent;
import app.model4.Receipt;
import app.orderwork.OrderWorkBuilder;
import app.presenter.BasePresenter;
import app.quanetro.QuanetroComponent;
import app.quanetro.QuanetroInteractor;
import app.rentenex.RideOptionsBuilder;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The taximeter's component under the session's taximeter hive (ServiceComponent3): RequestFactory
 * builds it for one order id. The presenter is made once; the child builders are new on each call
 * and take this component as their parent (app.wiring.RequestBuilder, TimeoutModule, PipelineBuilder,
 * QueryBuilder). The numbers handed to the merged builders only tag them.
 */
public final class QuanetroComponentImpl implements QuanetroComponent {
    public final QuanetroComponentImpl self = this;

    public final AppComponent graph;

    public final SessionComponent3 scope;

    public final ServiceComponent4 session;

    public final ServiceComponent3 hive;

    public final Provider presenterProvider;

    public QuanetroComponentImpl(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent3 hive, DriverServiceModule driverModule, Long id) {
        this.graph = graph;
        this.scope = scope;
        this.session = session;
        this.hive = hive;
        // The same bindings as ServiceComponent's taximeter presenter, for the order id given.
        Factory idFactory = InstanceFactory.create(id);
        this.presenterProvider = DoubleCheck.provider(new ServiceFactory(driverModule, idFactory, graph.cache,
                graph.tracker, graph.repository, graph.dataService, graph.apiProvider, graph.hiveBus, 4));
    }

    @Override
    public BasePresenter getPresenter() {
        return (QuanetroInteractor) presenterProvider.get();
    }

    @Override
    public DialogFactory createDialog() {
        return new ModuleBuilder(14);
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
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

    @Override
    public PipelineBuilder getSelection() {
        return new PipelineBuilder(graph, scope, session, hive, self, 4);
    }

    @Override
    public QueryBuilder getChatState() {
        return new QueryBuilder(graph, scope, session, hive, self, 4);
    }

    /** The order finish screen's builder: a new TimeoutModule per build, from the values set last. */
    @Override
    public RequestBuilder builder() {
        return new RequestBuilder() {
            Long orderId;

            Receipt receipt;

            @Override
            public RequestBuilder setUserId(Long orderId) {
                this.orderId = orderId;
                return this;
            }

            @Override
            public RequestBuilder setFilter(Receipt receipt) {
                this.receipt = receipt;
                return this;
            }

            @Override
            public TimeoutModule buildTimeout() {
                return new TimeoutModule(graph, scope, session, hive, self, new ChooseAddressRouterFactory(),
                        orderId, receipt);
            }
        };
    }
}
