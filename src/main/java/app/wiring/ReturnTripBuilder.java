/*
 * Keeps its parents as Object so that one builder class serves both graphs, and picks the
 * component type in build from the runtime type of main. The mode must be set first, or build
 * throws IllegalStateException.
 */
package app.wiring;

import analytics.Analytics;
import dagger.internal.Preconditions;
import trip.TripComponent;

/**
 * Builder of the return trip screen's component under the Home component (AppComponent2,
 * DriverComponent.returnTripBuilder): the mode is set (1 set up a return trip, 2 reset it), then
 * each build makes a new component: SettingsComponent under the activity, ChatComponent under the
 * session.
 */
public final class ReturnTripBuilder implements Analytics {
    public final AppComponent graph;

    public final Object main;

    public final Object home;

    public Byte mode;

    public ReturnTripBuilder(AppComponent graph, Object main, Object home) {
        this.graph = graph;
        this.main = main;
        this.home = home;
    }

    @Override
    public ReturnTripBuilder mode(byte mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public TripComponent build() {
        Preconditions.checkBuilderRequirement(mode, Byte.class);
        // An AppComponent3 parent means the activity graph. Anything else is taken as the session
        // graph, where main must be a SessionComponent3 and home a ComponentBuilder2, or the casts
        // throw ClassCastException.
        if (main instanceof AppComponent3) {
            return new SettingsComponent(graph, (AppComponent3) main, (AppComponent2) home, new ArgHolder(), mode);
        }
        ComponentBuilder2 session = (ComponentBuilder2) home;
        // The session component also receives the home component's config as a parent, read at
        // build time.
        return new ChatComponent(graph, (SessionComponent3) main, session.config, session, new ArgHolder(), mode);
    }
}
