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
 * Order work component for the Dependencies chain; it has the same presenter wiring as
 * ScopedComponent.
 */
public final class SessionComponent implements OrderWorkComponent {
    public final SessionComponent self = this;
    public final AppComponent appBinding;
    public final Dependencies clientHost;
    public final Provider2 presenterProvider;

    public SessionComponent(
        AppComponent appBinding,
        Dependencies clientHost,
        DriverServiceModule driverModule,
        Long driverTagId
    ) {
        this.appBinding = appBinding;
        this.clientHost = clientHost;
        // driverTagId goes through Lazy.of, unlike the Lazy.ofNullable used for optional values
        // elsewhere in this package.
        Lazy cDriverTagId = Lazy.of(driverTagId);
        Provider2 cOrdersRepository = appBinding.cache;
        Provider2 cRepository = appBinding.repository;
        Provider2 cProtocolDispatcher = appBinding.tracker;
        Provider2 cDataService = appBinding.dataService;
        Provider2 cApiProvider = appBinding.apiProvider;
        Provider2 cMProvider = appBinding.mProvider;
        Provider2 cHiveInteractor = appBinding.hiveBus;
        // DoubleCheck keeps one OrderWorkPresenter per SessionComponent.
        presenterProvider = DoubleCheck.of(new ChooseAddressFactory(
             driverModule, cDriverTagId, cOrdersRepository, cRepository, cProtocolDispatcher,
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
             appBinding, clientHost, self, 7
        );
    }

    @Override
    public final DialogFactory createDialog() {
        return new StageFactory(14);
    }

    @Override
    public final PresenterFactory createPresenter() {
        // 21 and 8 select the two PresenterFactory variants; ScopedComponent uses 20 and 5.
        return new PresenterFactory(appBinding, clientHost, self, 21);
    }

    @Override
    public final PresenterFactory createPresenterAlt() {
        return new PresenterFactory(appBinding, clientHost, self, 8);
    }

}
