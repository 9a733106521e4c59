/*
 * Settings component that wires a memoized FreeRideTariffsPresenter provider from the app
 * component's hiveBus and mProvider and hands out address-list builders and two option holders.
 * Builders and holders are new on each call; only the presenter is shared per instance.
 */
package app.wiring;

import app.builder.FreeRideTariffsPresenter;
import app.builder.SettingsComponent;
import app.presenter.BasePresenter;
import app.transfer.ServiceFactory;
import app.ui.binding.ConstraintBinding;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import addresslist.AddressListBuilder;
import ui.addresslist.EditAddressListBuilder;

public final class ReceiverFactory implements SettingsComponent {

    public final ReceiverFactory self = this;
    public final AppComponent rootCore;
    public final AppComponent3 clientHost;
    public final AppComponent2 homeCore;
    public final Provider presenterProvider;

    public ReceiverFactory(
        AppComponent rootCore,
        AppComponent3 clientHost,
        AppComponent2 homeCore,
        SettingsBuilder settingsComponent
    ) {
        this.rootCore = rootCore;
        this.clientHost = clientHost;
        this.homeCore = homeCore;
        Provider cHiveInteractor = rootCore.hiveBus;
        Provider cProtocolDispatcher = rootCore.mProvider;
        // get() through DoubleCheck returns one instance per ReceiverFactory, which getPresenter
        // casts to FreeRideTariffsPresenter.
        presenterProvider = DoubleCheck.provider(new ServiceFactory(
             settingsComponent, cHiveInteractor, cProtocolDispatcher, 3
        ));
    }

    @Override
    public final EditAddressListBuilder getBuilder() {
        // Wraps a fresh ConstraintBinding from createAddressList, so each call gets its own
        // builder.
        return new EditAddressListAdapter(createAddressList());
    }

    /** The address list builder that getBuilder hands out under the edit list's setters. */
    public final AddressListBuilder createAddressList() {
        return new ConstraintBinding(
             rootCore, clientHost, homeCore, self, 7
        );
    }

    @Override
    public final ResponseHolder getPrimaryOptions() {
        // Primary options use ResponseHolder index 2 and secondary 0; ViewFactory uses 3 and 1 for
        // the same pair.
        return new ResponseHolder(2);
    }

    @Override
    public final ResponseHolder getSecondaryOptions() {
        return new ResponseHolder(0);
    }

    @Override
    public final BasePresenter getPresenter() {
        return (FreeRideTariffsPresenter) presenterProvider.get();
    }

}
