/*
 * Builds the address-validation component for three parent chains, one constructor each, and
 * records in variant which one ran. The parents are stored as Object so one class can hold
 * different component types. createAddressList casts them back according to variant and passes a
 * different number to ParamBuilder. The validation interactor is built the same way for every
 * variant: length, flag and listener become instance factories, which a memoized
 * AddressValidationFactory combines with the router factory and the app event bus. getPresenter
 * therefore returns the same interactor on every call, whatever the variant.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import addressvalidation.AddressValidationFactory;
import addressvalidation.AddressValidationSource;
import addressvalidation.ValidateAddressInteractor;
import app.view.bindings.ValidateAddressListener;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.presenter.BasePresenter;

public final class SwitchingFactory2 implements AddressValidationSource, ChildComponent {
    /**
     * Typed as Object because the variants store different component types here. The casts in
     * createAddressList must match the constructor that set variant.
     */
    public final Object source;
    public final Object config;
    public final Object holder;
    public final Factory lengthCache;
    public final Factory flagCache;
    public final Provider instance;
    public final AddressValidationSource self;
    // Selects which set of parent components was passed to the constructor
    public final int variant;
    public final AppComponent graph;

    public SwitchingFactory2(AppComponent paramsFactory, SessionComponent3 result, ServiceComponent4 errorCode, ServiceComponent3 userEmail, ChooseAddressRouterFactory orderCallback, Long currentWorkId, Boolean activeStatus, ValidateAddressListener onRequest) {
        // Variant 0 holds the session component, a ServiceComponent4 and a ServiceComponent3.
        this.variant = 0;
        this.self = this;
        this.graph = paramsFactory;
        this.source = result;
        this.config = errorCode;
        this.holder = userEmail;
        this.lengthCache = InstanceFactory.create(currentWorkId);
        this.flagCache = InstanceFactory.create(activeStatus);
        Factory orDefault = InstanceFactory.create(onRequest);
        // The graph's hiveBus is read once here and held only by the validation factory.
        Provider provider = paramsFactory.hiveBus;
        this.instance = DoubleCheck.provider(new AddressValidationFactory(orderCallback, lengthCache, flagCache, orDefault, provider, 0));
    }

    /**
     * Same as variant 0, except that the third component is the taximeter component (ServiceComponent). The default
     * branches below handle this variant.
     */
    public SwitchingFactory2(AppComponent paramsFactory, SessionComponent3 result, ServiceComponent4 errorCode, ServiceComponent userEmail, ChooseAddressRouterFactory orderCallback, Long currentWorkId, Boolean activeStatus, ValidateAddressListener onRequest) {
        this.variant = 2;
        this.self = this;
        this.graph = paramsFactory;
        this.source = result;
        this.config = errorCode;
        this.holder = userEmail;
        this.lengthCache = InstanceFactory.create(currentWorkId);
        this.flagCache = InstanceFactory.create(activeStatus);
        Factory orDefault = InstanceFactory.create(onRequest);
        Provider provider = paramsFactory.hiveBus;
        this.instance = DoubleCheck.provider(new AddressValidationFactory(orderCallback, lengthCache, flagCache, orDefault, provider, 0));
    }

    /**
     * In this variant the ServiceComponent2 goes into config and the ServiceComponent goes into
     * holder, which is the reverse of their parameter order.
     */
    public SwitchingFactory2(AppComponent paramsFactory, AppComponent3 result, ServiceComponent2 userEmail, ServiceComponent errorCode, ChooseAddressRouterFactory orderCallback, Long currentWorkId, Boolean activeStatus, ValidateAddressListener onRequest) {
        // Variant 1 is the only one whose source is an AppComponent3 rather than a session
        // component.
        this.variant = 1;
        this.self = this;
        this.graph = paramsFactory;
        this.source = result;
        this.config = userEmail;
        this.holder = errorCode;
        this.lengthCache = InstanceFactory.create(currentWorkId);
        this.flagCache = InstanceFactory.create(activeStatus);
        Factory orDefault = InstanceFactory.create(onRequest);
        Provider provider = paramsFactory.hiveBus;
        this.instance = DoubleCheck.provider(new AddressValidationFactory(orderCallback, lengthCache, flagCache, orDefault, provider, 0));
    }

    @Override
    public AddressListBuilder createAddressList() {
        // The casts rely on variant matching the constructor used. For example, variant 1 stored
        // an AppComponent3 in source, so casting it to SessionComponent3 would throw
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return new ParamBuilder(
                    graph,
                    (SessionComponent3) source,
                    (ServiceComponent4) config,
                    (ServiceComponent3) holder,
                    (SwitchingFactory2) this.self,
                    5
                );
            case 1:
                return new ParamBuilder(
                    graph,
                    (AppComponent3) source,
                    (ServiceComponent2) config,
                    (ServiceComponent) holder,
                    (SwitchingFactory2) this.self,
                    1
                );
            default:
                // Reached by variant 2, whose holder is a ServiceComponent; it passes 3 to
                // ParamBuilder.
                return new ParamBuilder(
                    graph,
                    (SessionComponent3) source,
                    (ServiceComponent4) config,
                    (ServiceComponent) holder,
                    (SwitchingFactory2) this.self,
                    3
                );
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // All branches return the one interactor memoized at construction.
        switch (this.variant) {
            case 0:
                return (ValidateAddressInteractor) instance.get();
            case 1:
                return (ValidateAddressInteractor) instance.get();
            default:
                return (ValidateAddressInteractor) instance.get();
        }
    }
}
