/*
 * Builds the address-validation component for a parent chain that ends in a ServiceComponent3 and
 * a child component. The constructor wraps the length, flag and listener values in instance
 * factories. It feeds them, with the router factory and the app event bus, into a memoized
 * AddressValidationFactory, so getPresenter returns one ValidateAddressInteractor per
 * GraphProvider. createAddressList hands all the parents and this object to a new
 * CardTicketBinding.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import addressvalidation.AddressValidationFactory;
import addressvalidation.AddressValidationSource;
import addressvalidation.ValidateAddressInteractor;
import app.view.bindings.ValidateAddressListener;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.ui.binding.CardTicketBinding;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.presenter.BasePresenter;

public final class GraphProvider implements AddressValidationSource {
    public final AppComponent graph;
    public final SessionComponent3 source;
    public final ServiceComponent4 config;
    public final ServiceComponent3 holder;
    public final ChildComponent factory;
    public final Factory lengthCache;
    public final Factory flagCache;
    public final Provider instanceProvider;
    public final GraphProvider self;

    public GraphProvider(AppComponent navigator, SessionComponent3 activityNavigator, ServiceComponent4 errorMapper, ServiceComponent3 parentComponent, ChildComponent childComponent, ChooseAddressRouterFactory dialogProvider, Long length, Boolean toastManager, ValidateAddressListener scrollPosition) {
        this.self = this;
        this.graph = navigator;
        this.source = activityNavigator;
        this.config = errorMapper;
        this.holder = parentComponent;
        this.factory = childComponent;
        // Dagger's InstanceFactory.create rejects null, so length and toastManager must be
        // non-null here.
        this.lengthCache = InstanceFactory.create(length);
        this.flagCache = InstanceFactory.create(toastManager);
        // The listener factory is needed only by the validation factory, so it stays a local.
        Factory orDefault = InstanceFactory.create(scrollPosition);
        // The final 0 is passed through unchanged. The same wiring appears in SwitchingFactory2
        // and SwitchingProvider.
        this.instanceProvider = DoubleCheck.provider(new AddressValidationFactory(dialogProvider, lengthCache, flagCache, orDefault, navigator.hiveBus, 0));
    }

    @Override
    public BasePresenter getPresenter() {
        return (ValidateAddressInteractor) instanceProvider.get();
    }

    @Override
    public AddressListBuilder createAddressList() {
        return new CardTicketBinding(
            graph,
            source,
            config,
            holder,
            factory,
            this.self,
            3
        );
    }
}
