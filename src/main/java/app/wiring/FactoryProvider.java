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
 * The order work screen's component under a taximeter component (ServiceComponent): TimedBuilder
 * builds it under the main component's taximeter hive (AppComponent3, ServiceComponent2),
 * PaymentBuilderFactory under the session (SessionComponent3, ServiceComponent4), for one order id.
 * The presenter is made once, as in ScopedComponent; the child builders are new on each call and
 * the numbers handed to them only tag them.
 */
public final class FactoryProvider implements OrderWorkComponent {
    public final FactoryProvider self = this;

    public final AppComponent graph;

    /** AppComponent3 or SessionComponent3. */
    public final Object scope;

    /** ServiceComponent2 or ServiceComponent4. */
    public final Object hive;

    public final ServiceComponent taximeter;

    public final Provider presenterProvider;

    public FactoryProvider(AppComponent graph, AppComponent3 scope, ServiceComponent2 hive, ServiceComponent taximeter,
            DriverServiceModule driverModule, Long orderId) {
        this(graph, (Object) scope, hive, taximeter, driverModule, orderId);
    }

    public FactoryProvider(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent taximeter, DriverServiceModule driverModule, Long orderId) {
        this(graph, (Object) scope, session, taximeter, driverModule, orderId);
    }

    private FactoryProvider(AppComponent graph, Object scope, Object hive, ServiceComponent taximeter,
            DriverServiceModule driverModule, Long orderId) {
        this.graph = graph;
        this.scope = scope;
        this.hive = hive;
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
        return new QueryBuilder(graph, scope, hive, taximeter, self, 3);
    }

    @Override
    public DialogFactory createDialog() {
        return new ModuleBuilder(25);
    }

    @Override
    public PipelineBuilder getContentView() {
        return new PipelineBuilder(graph, scope, hive, taximeter, self, 19);
    }

    @Override
    public PipelineBuilder getSelection() {
        return new PipelineBuilder(graph, scope, hive, taximeter, self, 7);
    }
}
