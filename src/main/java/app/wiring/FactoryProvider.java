/*
 * Stores the parent chain as untyped Objects and four child-builder kinds, both fixed by whichever
 * public constructor ran. getPresenter memoizes one presenter built from the order id and the app
 * graph's services. Each builder getter passes the chain, this component and its stored kind to a
 * new child.
 */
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
 * The order work screen's component under a taximeter component, for one order id: TimedBuilder
 * builds it under the main component's taximeter hive (AppComponent3, ServiceComponent2,
 * ServiceComponent), PaymentBuilderFactory under the session (SessionComponent3, ServiceComponent4,
 * ServiceComponent), RequestFactory under the session's taximeter (ServiceComponent3). The
 * presenter is made once, as in ScopedComponent; the child builders are new on each call, of the
 * kinds that the taximeter's type gives them.
 */
public final class FactoryProvider implements OrderWorkComponent {
    /**
     * An alias of this, passed to the chat, content and selection builders as their parent.
     */
    public final FactoryProvider self = this;

    public final AppComponent graph;

    /** AppComponent3 or SessionComponent3. */
    public final Object scope;

    /** ServiceComponent2 or ServiceComponent4. */
    public final Object hive;

    /** ServiceComponent or ServiceComponent3. */
    public final Object taximeter;

    /** The kinds of the chat, dialog, content and selection builders. */
    private final int chatKind, dialogKind, contentKind, selectionKind;

    public final Provider presenterProvider;

    public FactoryProvider(AppComponent graph, AppComponent3 scope, ServiceComponent2 hive, ServiceComponent taximeter,
            DriverServiceModule driverModule, Long orderId) {
        // The main chain and the session chain with ServiceComponent both use kinds 3, 25, 19 and
        // 7.
        this(graph, (Object) scope, hive, taximeter, driverModule, orderId, 3, 25, 19, 7);
    }

    public FactoryProvider(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent taximeter, DriverServiceModule driverModule, Long orderId) {
        this(graph, (Object) scope, session, taximeter, driverModule, orderId, 3, 25, 19, 7);
    }

    public FactoryProvider(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session,
            ServiceComponent3 taximeter, DriverServiceModule driverModule, Long orderId) {
        // With a ServiceComponent3 taximeter the kinds become 10, 16, 20 and 9, which is how
        // children can tell this chain apart.
        this(graph, (Object) scope, session, taximeter, driverModule, orderId, 10, 16, 20, 9);
    }

    /**
     * The single body behind all three shapes; because the chain is stored as Object, any child
     * that needs typed access must cast it, using its kind to know which shape it was given.
     */
    private FactoryProvider(AppComponent graph, Object scope, Object hive, Object taximeter,
            DriverServiceModule driverModule, Long orderId, int chatKind, int dialogKind, int contentKind, int selectionKind) {
        this.chatKind = chatKind;
        this.dialogKind = dialogKind;
        this.contentKind = contentKind;
        this.selectionKind = selectionKind;
        this.graph = graph;
        this.scope = scope;
        this.hive = hive;
        this.taximeter = taximeter;
        Factory idFactory = InstanceFactory.create(orderId);
        // The factory runs on the first getPresenter call; the order id and driver module are
        // fixed at construction for this component's whole life.
        this.presenterProvider = DoubleCheck.provider(new ChooseAddressFactory(driverModule, idFactory, graph.cache,
                graph.repository, graph.tracker, graph.dataService, graph.apiProvider, graph.mProvider, graph.hiveBus));
    }

    @Override
    public BasePresenter getPresenter() {
        return (OrderWorkPresenter) presenterProvider.get();
    }

    @Override
    public QueryBuilder getChatState() {
        return new QueryBuilder(graph, scope, hive, taximeter, self, chatKind);
    }

    @Override
    public DialogFactory createDialog() {
        // The dialog builder receives only the kind, not the chain.
        return new ModuleBuilder(dialogKind);
    }

    @Override
    public PipelineBuilder getContentView() {
        return new PipelineBuilder(graph, scope, hive, taximeter, self, contentKind);
    }

    @Override
    public PipelineBuilder getSelection() {
        // Content and selection both build a PipelineBuilder on the same chain; only the kind
        // differs between them.
        return new PipelineBuilder(graph, scope, hive, taximeter, self, selectionKind);
    }
}
