/*
 * Collects the tariffs and the presenter through chained setters, then build checks that both are
 * set and wires them into a new ServiceRegistry. The registry's cache holds the tariffs as a
 * constant provider, and its provider makes the presenter through a FactoryProvider.
 */
package app.builder;

import java.util.List;

import app.ui.FactoryProvider;
import app.wiring.ServiceRegistry;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Builds the free ride tariff picker's component: a ServiceRegistry of kind 12 whose presenter
 * (tariffs.TaximeterViewModel, made once) gets the tariffs and the flow's presenter.
 */
public final class FreeRideTariffsBuilder {
    private List<?> tariffs;
    private FreeRideTariffsPresenter listener;

    public FreeRideTariffsBuilder tariffs(List<?> tariffs) {
        this.tariffs = tariffs;
        return this;
    }

    public FreeRideTariffsBuilder onFreeRideTariffsListener(FreeRideTariffsPresenter listener) {
        this.listener = listener;
        return this;
    }

    public ServiceRegistry build() {
        // Dagger's checkBuilderRequirement throws an IllegalStateException naming the type if
        // either setter was skipped or given null.
        Preconditions.checkBuilderRequirement(tariffs, List.class);
        Preconditions.checkBuilderRequirement(listener, FreeRideTariffsPresenter.class);
        ServiceRegistry registry = new ServiceRegistry(12);
        // The registry's own cache is reused as the tariffs input, so both see the same list.
        registry.cache = InstanceFactory.create(tariffs);
        // DoubleCheck makes the provider memoised: the presenter is created on the first get(),
        // and the same one is returned afterwards.
        registry.provider = DoubleCheck.provider(
                new FactoryProvider(null, registry.cache, InstanceFactory.create(listener), 0));
        return registry;
    }
}
