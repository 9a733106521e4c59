/*
 * Builds the session-level component that sits under AppComponent. It keeps one memoized
 * MainInteractor provider and hands out child builders. The constructor builds a ServiceFactory
 * from the router factory and nine providers read off the parent graph, then wraps it in
 * DoubleCheck so getPresenter returns the same interactor on every call. Each builder method
 * except createDialog makes a new child from the parent graph and this component, so the child can
 * reach both the app-wide providers and this component's own binding. Only the presenter provider
 * is cached, and the builder methods have no required call order.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.driver.DriverComponentFactory;
import app.driver.ServiceFactory;
import app.pritarex.PlansBuilder;
import app.main.Component;
import app.main.MainInteractor;
import app.lantaza.PaymentWaitingComponent;
import app.orderwork.OrderWorkBuilder;
import app.orders.ListBuilder;
import app.quanetro.QuanetroBuilder;
import inspection.view.InspectionBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.dialog.DialogFactory;
import ride.orders.TimedComponentBuilder;
import quanetro.ParamsBuilder;
import app.presenter.BasePresenter;

public final class AppComponent3 implements Component {
    /**
     * Kept as a final field so the builders below pass this component through a field; it is the
     * same object as this.
     */
    public final AppComponent3 self = this;
    public final AppComponent graph;
    public final Provider provider;

    public AppComponent3(AppComponent preferences, ChooseAddressRouterFactory pageExtractor) {
        this.graph = preferences;
        // The parent providers go to ServiceFactory by position. DoubleCheck runs the factory on
        // the first get() and returns that stored result on every later get().
        this.provider = DoubleCheck.provider(new ServiceFactory(pageExtractor, preferences.hiveBusProvider, preferences.soundManagerProvider, preferences.remoteConfigProvider, preferences.lastLocationProviderProvider, preferences.driverStateProvider, preferences.sessionStoreProvider, preferences.driverSettings2Provider, preferences.apiProviderProvider, 1));
    }

    @Override
    public BasePresenter getPresenter() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // MainInteractor.
        return (MainInteractor) provider.get();
    }

    @Override
    public DriverComponentFactory builder() {
        // ProviderBuilder serves both builder() and provideBuilder2(). Each call returns a new
        // instance.
        return new ProviderBuilder(
            graph,
            this.self
        );
    }

    @Override
    public DialogFactory createDialog() {
        // Unlike the other builders here, this dialog factory gets no parent components, only the
        // number 27.
        return new ModuleBuilder(27);
    }

    @Override
    public InspectionBuilder createBuilder() {
        // LongKeyedBuilder backs inspection, params, quanetro, order info and order work. Every
        // call returns a new one.
        return new LongKeyedBuilder(
            graph,
            this.self
        ).asInspectionBuilder();
    }

    @Override
    public ParamsBuilder getStateStore() {
        // LongKeyedBuilder is returned as the ParamsBuilder itself, so no as... adapter call
        // follows, unlike the other LongKeyedBuilder uses.
        return new LongKeyedBuilder(
            graph,
            this.self
        );
    }

    @Override
    public QuanetroBuilder quanetroBuilder() {
        return new LongKeyedBuilder(
            graph,
            this.self
        ).asQuanetroBuilder();
    }

    @Override
    public ListBuilder createBuilder2() {
        // The list builder is the only child here that uses HttpBuilder.
        return new HttpBuilder(
            graph,
            this.self
        );
    }

    @Override
    public TimedComponentBuilder getBuilder() {
        return new LongKeyedBuilder(
            graph,
            this.self
        ).asOrderInfoBuilder();
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        return new LongKeyedBuilder(
            graph,
            this.self
        ).asOrderWorkBuilder();
    }

    @Override
    public QueryBuilder getChatState() {
        // A new QueryBuilder is made on each call, so callers that need one builder across calls
        // must keep the returned instance.
        return new QueryBuilder(
            graph,
            this.self
        );
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        return new PipelineBuilder(
            graph,
            this.self
        );
    }

    @Override
    public PlansBuilder provideBuilder2() {
        // The method reference captures one new ProviderBuilder now. Each later call on the
        // returned PlansBuilder runs createFactory on that same ProviderBuilder and gets a new
        // FactoryBuilder.
        return new ProviderBuilder(
            graph,
            this.self
        )::createFactory;
    }

    @Override
    public ListHolder provideStatus() {
        // The trailing 1 makes the holder variant 1, so createHolder builds ProvidingFactory with
        // 21.
        return new ListHolder(
            graph,
            this.self,
            1
        );
    }
}
