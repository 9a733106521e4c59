/*
 * Assembles the history screen's component beneath a driver component and keeps references to its
 * five parent components. The constructor builds a ServiceFactory from the router factory, the app
 * context holder, the view component's dispatcher provider and the tracker. DoubleCheck makes
 * getPresenter return one shared HistoryViewModel. getPresenter2 passes all five parents plus this
 * object to a new ParamBuilder.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.history.HistoryComponent;
import app.history.HistoryViewModel;
import app.history.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import orders.sync.OrdersSyncBuilder;
import app.presenter.BasePresenter;

public final class BindingHolder implements HistoryComponent, ChildComponent {
    public final AppComponent graph;
    public final ServiceComponent4 config;
    public final Provider pageProvider;
    public final BindingHolder self = this;
    public final SessionComponent3 source;
    public final ComponentBuilder2 options;
    public final ViewComponent pageFactory;

    public BindingHolder(AppComponent navigatorProvider, SessionComponent3 loaderFactory, ServiceComponent4 localRepository, ComponentBuilder2 repository, ViewComponent innerFactory, ChooseAddressRouterFactory dispatcher) {
        this.graph = navigatorProvider;
        this.source = loaderFactory;
        this.config = localRepository;
        this.options = repository;
        this.pageFactory = innerFactory;
        // The cast throws ClassCastException during construction if the graph's contextHolder is
        // not an InstanceFactory.
        this.pageProvider = DoubleCheck.provider(new ServiceFactory(dispatcher, (dagger.internal.InstanceFactory) navigatorProvider.contextHolder, this.pageFactory.dispatcherProvider, navigatorProvider.tracker));
    }

    @Override
    public BasePresenter getPresenter() {
        return (HistoryViewModel) pageProvider.get();
    }

    @Override
    public DeferredBinding getInteractor() {
        // A new DeferredBinding with the number 1 is made on each call; it takes no parent
        // components.
        return new DeferredBinding(1);
    }

    @Override
    public OrdersSyncBuilder getPresenter2() {
        return new ParamBuilder(
            graph,
            source,
            config,
            options,
            pageFactory,
            self,
            12
        );
    }
}
