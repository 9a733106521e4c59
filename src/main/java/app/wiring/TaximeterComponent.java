/*
 * The constructor wraps the order id in a factory and builds one memoized presenter from it plus
 * eight app-graph bindings; getPresenter returns that same interactor each time. builder returns a
 * fresh anonymous builder that stores an order id and a receipt. On buildTimeout it calls the
 * abstract finishComponent, so each subclass decides which parents the finish screen gets. The id
 * given to the constructor and the id set on the builder are separate values.
 */
package app.wiring;

import app.callbacks.RequestBuilder;
import app.callbacks.ServiceFactory;
import app.model4.Receipt;
import app.presenter.BasePresenter;
import app.quanetro.QuanetroComponent;
import app.quanetro.QuanetroInteractor;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * What the taximeter's two components share (RecordType under the main component,
 * QuanetroComponentImpl under the session's taximeter hive): the presenter, made once for one order
 * id, and the order finish screen's builder, which hands the values set last to the component's own
 * TimeoutModule.
 */
public abstract class TaximeterComponent implements QuanetroComponent {
    public final AppComponent graph;

    public final Provider presenterProvider;

    /**
     * id must be non-null, because InstanceFactory.create rejects null with NullPointerException.
     */
    protected TaximeterComponent(AppComponent graph, DriverServiceModule driverModule, Long id) {
        this.graph = graph;
        // The same bindings as ServiceComponent's taximeter presenter, for the order id given.
        Factory idFactory = InstanceFactory.create(id);
        // Kind 4 selects the taximeter presenter in the callbacks ServiceFactory; DoubleCheck
        // makes it once per component.
        this.presenterProvider = DoubleCheck.provider(new ServiceFactory(driverModule, idFactory, graph.cache,
                graph.tracker, graph.repository, graph.dataService, graph.apiProvider, graph.hiveBus, 4));
    }

    /** The order finish screen's component, with this component as its parent. */
    abstract TimeoutModule finishComponent(Long orderId, Receipt receipt);

    @Override
    public BasePresenter getPresenter() {
        return (QuanetroInteractor) presenterProvider.get();
    }

    /** The order finish screen's builder: a new TimeoutModule per build, from the values set last. */
    @Override
    public RequestBuilder builder() {
        return new RequestBuilder() {
            // Null until its setter runs. Unlike the constructor's id, a null here is passed on
            // unchecked.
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
                // Dispatches to the subclass: RecordType gives the finish screen the main
                // component as parent, and QuanetroComponentImpl gives it the session chain.
                return finishComponent(orderId, receipt);
            }
        };
    }
}
