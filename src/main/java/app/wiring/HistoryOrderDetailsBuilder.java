/*
 * Takes the money API provider from whichever parent chain built it and requires an order id.
 * build returns a ProvidingFactory of kind 30 whose provider lazily creates one MoneyInteractor.
 */
package app.wiring;

import app.config.RemoteConfig;
import app.money.MoneyInteractor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;

/**
 * Builder of the order-details screen opened from the order history (IntervalHolder, RangeHolder):
 * the order id must be set before build; the component's presenter is a MoneyInteractor for that
 * order, on the same money API provider the history session uses.
 */
public final class HistoryOrderDetailsBuilder {
    public final AppComponent parent;
    public final Provider apiProvider;
    public Long orderId;

    public HistoryOrderDetailsBuilder(AppComponent parent, AppComponent3 config, AppComponent2 store, ContextProvider handler, RenderHolder context, IntervalHolder holder) {
        this.parent = parent;
        // Under the activity chain the API comes from the ContextProvider's first provider; the
        // other parents are ignored.
        this.apiProvider = handler.firstProvider;
    }

    public HistoryOrderDetailsBuilder(AppComponent parent, SessionComponent3 config, ServiceComponent4 registry, ComponentBuilder2 handler, ViewComponent context, BindingHolder store, RangeHolder holder) {
        this.parent = parent;
        // Under the session chain it comes from the ViewComponent's dispatcher provider instead.
        this.apiProvider = context.dispatcherProvider;
    }

    public HistoryOrderDetailsBuilder orderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ProvidingFactory build() {
        // Throws when orderId was never set, since the boxed Long stays null until then.
        Preconditions.checkBuilderRequirement(orderId, Long.class);
        // Copying to a local lets the lambda keep this value even if orderId is changed afterwards
        // for another build.
        long id = orderId;
        ProvidingFactory component = new ProvidingFactory(30);
        // The API and tracker are read on the first get, not at build time; the API value is cast
        // to MoneyApi.
        component.provider = DoubleCheck.provider((Provider<MoneyInteractor>) () -> new MoneyInteractor(id, (MoneyApi) apiProvider.get(), parent.tracker.get()));
        return component;
    }
}
