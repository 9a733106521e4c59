package app.wiring;

import app.di.services.ServiceFactory;
import app.jalsaren.TicketBuilder;
import app.map.ButtonUi;
import app.money.ui.PresenterFactory;
import app.obnobex.ObnoBexDependencies;
import app.obnobex.ObnoBexPresenter;
import app.presenter.BasePresenter;
import app.prinono.RequestBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import selribex.HistoryBuilder;

/**
 * The hitchhike tickets (ObnoBex) screen's component in the activity graph (RootComponent.build):
 * the prinono API client and the tickets presenter are made once per component; every builder
 * getter makes a new child, with this component as its parent.
 */
public final class ObnoBexComponent implements ObnoBexDependencies {
    public final ObnoBexComponent self = this;
    public final AppComponent graph;
    public final AppComponent3 scope;
    public final AppComponent2 home;

    /** The prinono API client; the children read it under these three names. */
    public final Provider clientProvider;
    public final Provider provider;
    public final Provider ticketProvider;

    public final Provider presenterProvider;

    public ObnoBexComponent(AppComponent graph, AppComponent3 scope, AppComponent2 home, SettingsBuilder module) {
        this.graph = graph;
        this.scope = scope;
        this.home = home;
        // Kind 11 of the services factory makes the prinono API from the API provider and the
        // session's credentials.
        this.clientProvider = DoubleCheck.provider(new ServiceFactory(module, graph.apiProviderProvider, graph.sessionStoreProvider, 11));
        this.provider = clientProvider;
        this.ticketProvider = clientProvider;
        // Kind 1 of the money presenter factory makes the tickets presenter.
        this.presenterProvider = DoubleCheck.provider(new PresenterFactory(module, clientProvider, graph.remoteConfigProvider, graph.lastLocationProviderProvider, 1));
    }

    @Override
    public BasePresenter getPresenter() {
        return (ObnoBexPresenter) presenterProvider.get();
    }

    /** The address search's builder (kind 0 of ChainBuilder). */
    @Override
    public RequestBuilder createBuilder() {
        return new ChainBuilder(graph, scope, home, self);
    }

    @Override
    public DateRequestBuilder getSchedule() {
        return new DateRequestBuilder(0);
    }

    @Override
    public ScheduleBuilder timePickerComponentBuilder() {
        return new ScheduleBuilder(0);
    }

    @Override
    public ListBinder ticketTagsComponentBuilder() {
        return new ListBinder(0);
    }

    /** The ticket info screen's builder (ParamBuilder's variant 13, which builds a ScopedFactory). */
    @Override
    public TicketBuilder newBuilder() {
        return new ParamBuilder(graph, scope, home, self).asTicketBuilder();
    }

    /** The ticket history screen's builder (ButtonUi.buildHistory, which builds a LazyProvider). */
    @Override
    public HistoryBuilder getSection() {
        return new ButtonUi(graph, scope, home, self, null, 24).asHistoryBuilder();
    }
}
