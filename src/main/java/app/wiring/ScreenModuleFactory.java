/*
 * Extends PrinonoComponent, which builds the API client and presenter, and adds the three
 * session-level parents that every child builder receives along with this component. The history
 * builder is written inline here. Its build makes a memoized presenter from the ride id and the
 * shared API client, then returns an anonymous component whose ticket info builder delegates back
 * to this component. For the schedule, time picker and tag builders, the session variant number 1
 * replaces the activity graph's 0.
 */
package app.wiring;

import app.jalsaren.TicketBuilder;
import app.presenter.BasePresenter;
import app.prinono.RequestBuilder;
import app.ui.binding.CardTicketBinding;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import selribex.HistoryBuilder;
import selribex.HistoryComponent;
import selribex.SelriBexPresenter;

/**
 * The hitchhike tickets (ObnoBex) screen's component in the session graph
 * (ModuleBuilder2.build), the counterpart of ObnoBexComponent: every builder getter makes a new
 * child, with this component as its parent.
 */
public final class ScreenModuleFactory extends PrinonoComponent {
    /**
     * The same object as this; the history component's newBuilder calls through it.
     */
    public final ScreenModuleFactory self = this;
    public final SessionComponent3 source;
    public final ServiceComponent4 config;
    public final ComponentBuilder2 options;

    /** The prinono API client, as the children read it besides clientProvider. */
    public final Provider screenProvider;
    /**
     * Also the API client: screenProvider, aPIProvider and clientProvider are one memoized
     * provider.
     */
    public final Provider aPIProvider;

    public ScreenModuleFactory(AppComponent graph, SessionComponent3 source, ServiceComponent4 config, ComponentBuilder2 options, SettingsBuilder module) {
        super(graph, module);
        this.source = source;
        this.config = config;
        this.options = options;
        this.screenProvider = clientProvider;
        this.aPIProvider = clientProvider;
    }

    /** The address search's builder (kind 3 of RequestBuilder2). */
    @Override
    public RequestBuilder createBuilder() {
        return new RequestBuilder2(graph, source, config, options, self);
    }

    @Override
    public DateRequestBuilder getSchedule() {
        // 1 marks the session-graph variant; ObnoBexComponent passes 0.
        return new DateRequestBuilder(1);
    }

    @Override
    public ScheduleBuilder timePickerComponentBuilder() {
        return new ScheduleBuilder(1);
    }

    @Override
    public ListBinder ticketTagsComponentBuilder() {
        return new ListBinder(1);
    }

    /** The ticket info screen's builder (CardTicketBinding.buildTicketInfo, session branch). */
    @Override
    public TicketBuilder newBuilder() {
        return new CardTicketBinding(graph, source, config, options, self, 4);
    }

    /**
     * The ticket history screen's builder: each build makes a new history component, whose
     * presenter (kind 3 of the history factory) reads the ride id, the prinono API client and the
     * remote config, and whose ticket info builder is this component's.
     */
    @Override
    public HistoryBuilder getSection() {
        return new HistoryBuilder() {
            // Null until withId is called. build still runs without it and passes the null on
            // through createNullable.
            Long rideId;

            @Override
            public HistoryBuilder withId(Long rideId) {
                this.rideId = rideId;
                return this;
            }

            @Override
            public HistoryComponent build() {
                // The ride id is wrapped at build time, so a later withId affects only later
                // builds. DoubleCheck makes the presenter once per history component, and kind 3
                // selects it in the history factory.
                Provider historyPresenter = DoubleCheck.provider(new app.history.ServiceFactory(new DriverServiceModule(), (InstanceFactory) InstanceFactory.createNullable(rideId), clientProvider, graph.remoteConfigProvider, 3));
                return new HistoryComponent() {
                    @Override
                    public BasePresenter getPresenter() {
                        return (SelriBexPresenter) historyPresenter.get();
                    }

                    @Override
                    public TicketBuilder newBuilder() {
                        // Delegates to the outer component, so each call gives a fresh
                        // CardTicketBinding of kind 4.
                        return self.newBuilder();
                    }
                };
            }
        };
    }
}
