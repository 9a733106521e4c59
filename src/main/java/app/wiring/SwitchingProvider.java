/*
 * Builds the address-validation component under AppComponent3 for two kinds of third parent, kept
 * in the Object field config. The third parent is a RecordType for variant 0 or a
 * ServiceComponent2 for variant 1. Both constructors wire the same memoized
 * AddressValidationFactory from instance factories for length, flag and listener, plus the router
 * factory and the app event bus, so getPresenter yields one interactor per instance.
 * createAddressList casts config back by variant and gives ConstraintBinding the number 3 for
 * variant 0 or 5 for variant 1.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import addressvalidation.AddressValidationFactory;
import addressvalidation.AddressValidationSource;
import addressvalidation.ValidateAddressInteractor;
import app.view.bindings.ValidateAddressListener;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.ui.binding.ConstraintBinding;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.presenter.BasePresenter;

public final class SwitchingProvider implements AddressValidationSource {
    /**
     * Typed as the interface but set to this by both constructors; createAddressList casts it back
     * to SwitchingProvider.
     */
    public final AddressValidationSource self;
    public final AppComponent graph;
    public final AppComponent3 source;
    public final Factory lengthCache;
    public final Factory flagCache;
    public final Provider provider;
    public final Object config;
    // Selects which component type is held in config
    public final int variant;

    public SwitchingProvider(AppComponent graph, AppComponent3 source, RecordType config, ChooseAddressRouterFactory factory, Long length, Boolean flag, ValidateAddressListener listener) {
        this.variant = 0;
        this.self = this;
        this.graph = graph;
        this.source = source;
        this.config = config;
        this.lengthCache = InstanceFactory.create(length);
        this.flagCache = InstanceFactory.create(flag);
        Factory orDefault = InstanceFactory.create(listener);
        // This local shadows the provider field; the assignment below writes the field through
        // this.provider.
        Provider provider = graph.hiveBus;
        this.provider = DoubleCheck.provider(new AddressValidationFactory(factory, lengthCache, flagCache, orDefault, provider, 0));
    }

    public SwitchingProvider(AppComponent graph, AppComponent3 source, ServiceComponent2 config, ChooseAddressRouterFactory factory, Long length, Boolean flag, ValidateAddressListener listener) {
        this.variant = 1;
        this.self = this;
        this.graph = graph;
        this.source = source;
        this.config = config;
        this.lengthCache = InstanceFactory.create(length);
        this.flagCache = InstanceFactory.create(flag);
        Factory orDefault = InstanceFactory.create(listener);
        Provider provider = graph.hiveBus;
        this.provider = DoubleCheck.provider(new AddressValidationFactory(factory, lengthCache, flagCache, orDefault, provider, 0));
    }

    @Override
    public BasePresenter getPresenter() {
        // Both branches return the single instance memoized at construction.
        switch (this.variant) {
            case 0:
                return (ValidateAddressInteractor) provider.get();
            default:
                return (ValidateAddressInteractor) provider.get();
        }
    }

    @Override
    public AddressListBuilder createAddressList() {
        switch (this.variant) {
            case 0:
                return new ConstraintBinding(
                    graph,
                    source,
                    (RecordType) config,
                    (SwitchingProvider) this.self,
                    3
                );
            // For example, a SwitchingProvider built with a ServiceComponent2 has variant 1, lands
            // here, casts config to ServiceComponent2 and passes 5.
            default:
                return new ConstraintBinding(
                    graph,
                    source,
                    (ServiceComponent2) config,
                    (SwitchingProvider) this.self,
                    5
                );
        }
    }
}
