package app.wiring;

import app.chooseaddress.ChooseAddressFactory;
import app.dialog.DialogFactory;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkPresenter;
import app.presenter.BasePresenter;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The order work screen's component under the session's taximeter component (ServiceComponent3),
 * which RequestFactory.buildOrderWork makes for one order id. The presenter is made once, with the
 * same wiring as FactoryProvider; the child builders are new on each call and the numbers handed
 * to them only tag them.
 */
public final class OrderWorkComponentImpl implements OrderWorkComponent {
    public final OrderWorkComponentImpl self = this;
    public final AppComponent graph;
    public final SessionComponent3 scope;
    public final ServiceComponent4 session;
    public final ServiceComponent3 taximeter;
    public final Provider presenterProvider;

    public OrderWorkComponentImpl(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent3 taximeter, DriverServiceModule driverModule, Long orderId) {
        this.graph = graph;
        this.scope = scope;
        this.session = session;
        this.taximeter = taximeter;
        Factory idFactory = InstanceFactory.create(orderId);
        this.presenterProvider = DoubleCheck.provider(new ChooseAddressFactory(driverModule, idFactory, graph.cache,
                graph.repository, graph.tracker, graph.dataService, graph.apiProvider, graph.mProvider, graph.hiveBus));
    }

    @Override
    public BasePresenter getPresenter() {
        return (OrderWorkPresenter) presenterProvider.get();
    }

    @Override
    public QueryBuilder getChatState() {
        return new QueryBuilder(graph, scope, session, taximeter, self, 10);
    }

    @Override
    public DialogFactory createDialog() {
        return new ModuleBuilder(16);
    }

    @Override
    public PipelineBuilder getContentView() {
        return new PipelineBuilder(graph, scope, session, taximeter, self, 20);
    }

    @Override
    public PipelineBuilder getSelection() {
        return new PipelineBuilder(graph, scope, session, taximeter, self, 9);
    }
}
