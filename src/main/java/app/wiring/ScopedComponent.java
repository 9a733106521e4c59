/*
 * Order-work component that builds a memoized OrderWorkPresenter provider from an identifier and
 * seven app-level providers, then hands out chat-state, dialog and two pipeline builders. Builder
 * methods create a new object on each call, and all but createDialog pass the parent components
 * and self; only the presenter instance is shared per ScopedComponent.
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

public final class ScopedComponent implements OrderWorkComponent {
    public final ScopedComponent self = this;
    public final AppComponent appBinding;
    public final SessionComponent3 scopeBinding;
    public final ServiceComponent4 contextBinding;
    public final QuanetroComponentImpl component;
    public final Provider presenterProvider;
    public final ServiceComponent3 hiveInteractor;

    public ScopedComponent(
        AppComponent appBinding,
        SessionComponent3 scopeBinding,
        ServiceComponent4 contextBinding,
        ServiceComponent3 hiveInteractor,
        QuanetroComponentImpl component,
        DriverServiceModule driverModule,
        Long identifier
    ) {
        this.appBinding = appBinding;
        this.scopeBinding = scopeBinding;
        this.contextBinding = contextBinding;
        this.hiveInteractor = hiveInteractor;
        this.component = component;
        // identifier goes through InstanceFactory.create, unlike the InstanceFactory.createNullable used for optional values
        // elsewhere in this package.
        Factory cIdentifier = InstanceFactory.create(identifier);
        Provider cOrdersRepository = appBinding.cache;
        Provider cRepository = appBinding.repository;
        Provider cProtocolDispatcher = appBinding.tracker;
        Provider cDataService = appBinding.dataService;
        Provider cApiProvider = appBinding.apiProvider;
        Provider cMProvider = appBinding.mProvider;
        Provider cHiveInteractor = appBinding.hiveBus;
        // SessionComponent passes its providers to ChooseAddressFactory in this same order, with
        // driverTagId in the identifier's place.
        presenterProvider = DoubleCheck.provider(new ChooseAddressFactory(
             driverModule, cIdentifier, cOrdersRepository, cRepository, cProtocolDispatcher,
             cDataService, cApiProvider, cMProvider, cHiveInteractor
        ));

    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast fails with ClassCastException if the provider yields anything but an
        // OrderWorkPresenter.
        return (OrderWorkPresenter) presenterProvider.get();
    }

    @Override
    public final QueryBuilder getChatState() {
        // Unlike SessionComponent, the QueryBuilder here gets all five parent components plus self
        // and no index.
        return new QueryBuilder(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self
        );
    }

    @Override
    public final DialogFactory createDialog() {
        // ModuleBuilder index 18, a new instance per call.
        return new ModuleBuilder(18);
    }

    @Override
    public final PipelineBuilder getContentView() {
        // 20 and 5 select the two PipelineBuilder variants; SessionComponent uses 21 and 8 for
        // the same pair.
        return new PipelineBuilder(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self, 20
        );
    }

    @Override
    public final PipelineBuilder getSelection() {
        return new PipelineBuilder(
             appBinding, scopeBinding, contextBinding, hiveInteractor, component, self, 5
        );
    }

}
