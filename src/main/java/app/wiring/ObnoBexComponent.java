/*
 * Wires the screen's component in the activity graph on top of PrinonoComponent, whose constructor
 * has already built the API client and presenter by the time this constructor body runs. This
 * class adds the three activity-level parents and hands them, with itself, to each child builder
 * that needs a parent. The schedule, time picker and tag builders take only the number 0, where
 * ScreenModuleFactory passes 1 for the session graph. No builder is cached, so two calls to one
 * getter give two independent children.
 */
package app.wiring;

import app.jalsaren.TicketBuilder;
import app.map.ButtonUi;
import app.prinono.RequestBuilder;
import dagger.internal.Provider;
import selribex.HistoryBuilder;

/**
 * The hitchhike tickets (ObnoBex) screen's component in the activity graph (RootComponent.build):
 * every builder getter makes a new child, with this component as its parent.
 */
public final class ObnoBexComponent extends PrinonoComponent {
    /**
     * The same object as this; it is what each child builder receives as its parent.
     */
    public final ObnoBexComponent self = this;
    public final AppComponent3 scope;
    public final AppComponent2 home;

    /** The prinono API client, as the children read it besides clientProvider. */
    public final Provider provider;
    /**
     * Also the API client: ticketProvider, provider and clientProvider are one memoized provider,
     * so all three hand out the same instance.
     */
    public final Provider ticketProvider;

    public ObnoBexComponent(AppComponent graph, AppComponent3 scope, AppComponent2 home, SettingsBuilder module) {
        super(graph, module);
        this.scope = scope;
        this.home = home;
        // clientProvider is already set here because the super constructor has run.
        this.provider = clientProvider;
        this.ticketProvider = clientProvider;
    }

    /** The address search's builder (kind 0 of ChainBuilder). */
    @Override
    public RequestBuilder createBuilder() {
        return new ChainBuilder(graph, scope, home, self);
    }

    @Override
    public DateRequestBuilder getSchedule() {
        // The 0 marks the activity-graph variant; the session counterpart passes 1 to the same
        // builder.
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
