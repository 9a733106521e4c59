/*
 * Order-work component built from a driver tag id that creates a memoized OrderWorkPresenter
 * provider from the same seven app-level providers as ScopedComponent, but with only the app and
 * client-host components as parents. Its builder methods return new objects on each call, passing
 * self and a fixed index.
 */
package app.wiring;

import app.chooseaddress.ChooseAddressFactory;
import app.dialog.DialogFactory;
import app.util2.DriverServiceModule;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkPresenter;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionComponent implements OrderWorkComponent {
    public final SessionComponent self = this;
    public final AppComponent appBinding;
    public final AppComponent3 clientHost;
    /**
     * Created once in the constructor; getPresenter only reads it.
     */
    public final Provider presenterProvider;

    public SessionComponent(
        AppComponent appBinding,
        AppComponent3 clientHost,
        DriverServiceModule driverModule,
        Long driverTagId
    ) {
        this.appBinding = appBinding;
        this.clientHost = clientHost;
        // driverTagId goes through InstanceFactory.create, unlike the InstanceFactory.createNullable used for optional values
        // elsewhere in this package.
        Factory cDriverTagId = InstanceFactory.create(driverTagId);
        Provider cOrdersRepository = appBinding.cache;
        Provider cRepository = appBinding.repository;
        Provider cProtocolDispatcher = appBinding.tracker;
        Provider cDataService = appBinding.dataService;
        Provider cApiProvider = appBinding.apiProvider;
        Provider cMProvider = appBinding.mProvider;
        Provider cHiveInteractor = appBinding.hiveBus;
        // DoubleCheck keeps one presenter per SessionComponent; driverModule is passed first, as
        // in ScopedComponent.
        presenterProvider = DoubleCheck.provider(new ChooseAddressFactory(
             driverModule, cDriverTagId, cOrdersRepository, cRepository, cProtocolDispatcher,
             cDataService, cApiProvider, cMProvider, cHiveInteractor
        ));
    }

    @Override
    public final BasePresenter getPresenter() {
        // Throws ClassCastException if the result is not an OrderWorkPresenter.
        return (OrderWorkPresenter) presenterProvider.get();
    }

    @Override
    public final QueryBuilder getChatState() {
        // QueryBuilder index 7, built from appBinding, clientHost and self.
        return new QueryBuilder(
             appBinding, clientHost, self, 7
        );
    }

    @Override
    public final DialogFactory createDialog() {
        // StageFactory index 14; ScopedComponent returns ModuleBuilder(18) instead.
        return new StageFactory(14);
    }

    @Override
    public final PipelineBuilder getContentView() {
        // 21 and 8 select the two PipelineBuilder variants; ScopedComponent uses 20 and 5.
        return new PipelineBuilder(appBinding, clientHost, self, 21);
    }

    @Override
    public final PipelineBuilder getSelection() {
        // Selection variant, index 8.
        return new PipelineBuilder(appBinding, clientHost, self, 8);
    }

}
