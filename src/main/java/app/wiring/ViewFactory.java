/*
 * Settings component that, like ReceiverFactory, wires a memoized FreeRideTariffsPresenter
 * provider from the app component's hiveBus and mProvider, and hands out address-list builders
 * built on ParamBuilder plus two option holders. Everything but the presenter is created fresh on
 * each call.
 */
package app.wiring;

import app.builder.FreeRideTariffsPresenter;
import app.builder.SettingsComponent;
import app.presenter.BasePresenter;
import app.transfer.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import addresslist.AddressListBuilder;
import ui.addresslist.EditAddressListBuilder;

public final class ViewFactory implements SettingsComponent, ChildComponent {
    public final ViewFactory self = this;
    public final AppComponent appBinding;
    public final ComponentBuilder2 binding;
    public final Provider presenterProvider;
    public final SessionComponent3 scopeBinding;
    public final ServiceComponent4 contextBinding;

    public ViewFactory(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ComponentBuilder2 binding,
        SettingsBuilder settingsComponent
    ) {
        this.appBinding = appBinding;
        this.scopeBinding = scopeBinding;
        this.contextBinding = contextBinding;
        // The four parent components are stored so createAddressList can pass them to
        // ParamBuilder.
        this.binding = binding;
        Provider cHiveInteractor = appBinding.hiveBus;
        Provider cProtocolDispatcher = appBinding.mProvider;
        // DoubleCheck keeps one presenter per ViewFactory; the trailing 3 matches
        // ReceiverFactory's wiring.
        presenterProvider = DoubleCheck.provider(new ServiceFactory(
             settingsComponent, cHiveInteractor, cProtocolDispatcher, 3
        ));
    }

    @Override
    public final EditAddressListBuilder getBuilder() {
        // Each call wraps a new ParamBuilder from createAddressList.
        return new EditAddressListAdapter(createAddressList());
    }

    /** The address list builder that getBuilder hands out under the edit list's setters. */
    public final AddressListBuilder createAddressList() {
        // Index 6 selects this ParamBuilder variant.
        return new ParamBuilder(
             appBinding, scopeBinding, contextBinding, binding,
             self, 6
        );
    }

    @Override
    public final ResponseHolder getPrimaryOptions() {
        // Index 3 here and 1 for secondary options, where ReceiverFactory uses 2 and 0.
        return new ResponseHolder(3);
    }

    @Override
    public final ResponseHolder getSecondaryOptions() {
        return new ResponseHolder(1);
    }

    @Override
    public final BasePresenter getPresenter() {
        // Throws ClassCastException if the provider result is not a FreeRideTariffsPresenter.
        return (FreeRideTariffsPresenter) presenterProvider.get();
    }

}
