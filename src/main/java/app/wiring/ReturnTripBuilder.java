package app.wiring;

import analytics.Analytics;
import app.chooseaddress.ChooseAddressBuilder;
import app.dialog.DialogBuilder;
import app.dialog.DialogBuilder2;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import returntrip.ReturnTripInteractor;
import trip.TripComponent;

/**
 * Builder of the return trip screen's component under the Home component (AppComponent2,
 * DriverComponent.returnTripBuilder): the mode is set (1 set up a return trip, 2 reset it), then
 * each build makes a new component. Its presenter is a ReturnTripInteractor on the app's bus and
 * driver state; Home also builds the address picker and the reset dialog from it.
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
    public Component build() {
        Preconditions.checkBuilderRequirement(mode, Byte.class);
        return new Component(this, mode);
    }

    /** The return trip screen's component. */
    public static final class Component implements TripComponent, ChooseAddressBuilder, DialogBuilder {
        public final ReturnTripBuilder parent;

        public final Provider<ReturnTripInteractor> provider;

        public Component(ReturnTripBuilder parent, byte mode) {
            this.parent = parent;
            AppComponent graph = parent.graph;
            this.provider = DoubleCheck.provider(
                    (Provider<ReturnTripInteractor>) () -> new ReturnTripInteractor(graph.hiveBusProvider.get(), mode,
                            graph.driverStateProvider.get()));
        }

        @Override
        public BasePresenter getPresenter() {
            return provider.get();
        }

        @Override
        public ArgHolder createHolder() {
            return new ArgHolder(parent.graph, parent.main, parent.home, this, 8);
        }

        @Override
        public DialogBuilder2 createDialog() {
            return new ModuleBuilder(17);
        }
    }
}
