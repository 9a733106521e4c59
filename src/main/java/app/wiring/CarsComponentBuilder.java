/*
 * Each build returns a new component that memoizes one CarListItems, created on its first
 * getPresenter call from the driver state current at that moment.
 */
package app.wiring;

import app.cars.items.CarListItems;
import app.cars.items.ComponentProvider;
import app.common.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The car picker's builder (carsBuilder of the orders, home and order info components): each
 * build gives a new component holding one CarListItems on the driver state.
 */
public final class CarsComponentBuilder implements ComponentProvider.CarsBuilder {
    public final AppComponent graph;

    public CarsComponentBuilder(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public PresenterProvider build() {
        // Wrapping the lambda in DoubleCheck means repeated getPresenter calls on one component
        // share a single CarListItems, while separate builds each get their own.
        Provider presenter = DoubleCheck.provider((Provider<CarListItems>) () -> new CarListItems(graph.driverStateProvider.get()));
        return () -> (CarListItems) presenter.get();
    }
}
