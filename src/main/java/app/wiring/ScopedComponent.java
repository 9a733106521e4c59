package app.wiring;

import app.chooseaddress.ChooseAddressFactory;
import app.dialog.DialogFactory;
import app.driver.DriverServiceModule;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkPresenter;
import app.presenter.BasePresenter;
import inject.DoubleCheck;
import inject.Lazy;
import inject.Provider2;

/**
 * Order work component for the Scope/Context2 chain; SessionComponent builds the same presenter
 * for the Dependencies chain.
 */
public final class ScopedComponent implements OrderWorkComponent {
    public final ScopedComponent self = this;
    public final AppComponent appBinding;
    public final Scope scopeBinding;
    public final Context2 contextBinding;
    public final ServiceCore component;
    public final Provider2 presenterProvider;
    public final ServiceComponent3 hiveInteractor;

    public ScopedComponent(
        AppComponent appBinding,
        Scope scopeBinding,
        Context2 contextBinding,
        ServiceComponent3 hiveInteractor,
        ServiceCore component,
        DriverServiceModule driverModule,
        Long identifier
    ) {
        this.appBinding = appBinding;
        this.scopeBinding = scopeBinding;
        this.contextBinding = contextBinding;
        this.hiveInteractor = hiveInteractor;
        this.component = component;
        // identifier goes through Lazy.of, unlike the Lazy.ofNullable used for optional values
        // elsewhere in this package.
        Lazy cIdentifier = Lazy.of(identifier);
        Provider2 cOrdersRepository = appBinding.cache;
        Provider2 cRepository = appBinding.repository;
        Provider2 cProtocolDispatcher = appBinding.tracker;
        Provider2 cDataService = appBinding.dataService;
        Provider2 cApiProvider = appBinding.apiProvider;
        Provider2 cMProvider = appBinding.mProvider;
        Provider2 cHiveInteractor = appBinding.hiveBus;
        // Uses seven app-level providers; the DoubleCheck wrapper keeps one presenter per
        // component.
        presenterProvider = DoubleCheck.of(new ChooseAddressFactory(
             driverModule, cIdentifier, cOrdersRepository, cRepository, cProtocolDispatcher,
             cDataService, cApiProvider, cMProvider, cHiveInteractor
        ));

    }

    @Override
    public final BasePresenter getPresenter() {
        return (OrderWorkPresenter) presenterProvider.get();
    }

    @Override
    public final MoneyViewUpdater createMoneyUpdater() {
        return new MoneyViewUpdater(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self
        );
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(18);
    }

    @Override
    public final PresenterFactory createPresenter() {
        // 20 and 5 select the two PresenterFactory variants; SessionComponent uses 21 and 8 for
        // the same pair.
        return new PresenterFactory(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self, 20
        );
    }

    @Override
    public final PresenterFactory createPresenterAlt() {
        return new PresenterFactory(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self, 5
        );
    }

}
