/*
 * Wires the order-finish presenter from seven different sets of parent components. Each
 * constructor records a variant from 0 to 6 and wraps the nullable timeout and receipt in instance
 * factories. It passes them, with the router and five of the app component's providers, to a
 * ServiceFactory memoized by DoubleCheck. getPresenter returns that one cached instance, while
 * createDialog and getFormModel choose a builder class and number from variant.
 */
package app.wiring;

import app.callbacks.OrderFinishPresenter;
import app.callbacks.ServiceFactory;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.common.PresenterProvider;
import app.inputfield.FormModelProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.dialog.DialogBuilder;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;
import app.model4.Receipt;

public final class TimeoutModule implements PresenterProvider, DialogBuilder, FormModelProvider {
    /**
     * Created once per module; the first get() builds the presenter and later calls return the
     * same one.
     */
    public final Provider provider;
    /**
     * Kept as a field, while the receipt factory stays local to each constructor and is reachable
     * only through the provider.
     */
    public final Factory timeout;
    // Selects which constructor built this module.
    public final int variant;

    /**
     * Variant 0, which gets ModuleBuilder(11) for dialogs and ActionBuilder(16) for the form
     * model.
     */
    public TimeoutModule(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 serviceComponent4,
                         ServiceComponent serviceComponent, ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 0;

        // A null timeout or receipt is allowed and passed through as an empty Factory.
        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        // All seven constructors pass this same argument order (router, timeout, receipt, cache,
        // tracker, nProvider, pProvider, hiveBus), so a change to ServiceFactory must be made in
        // every one.
        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    /**
     * Variant 1: like variant 0 but takes ServiceComponent3 instead of ServiceComponent.
     */
    public TimeoutModule(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 serviceComponent4,
                         ServiceComponent3 serviceComponent3, ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 1;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    /**
     * Variant 2: also takes QuanetroComponentImpl, ahead of the router.
     */
    public TimeoutModule(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 serviceComponent4,
                         ServiceComponent3 serviceComponent3, QuanetroComponentImpl coreModule,
                         ChooseAddressRouterFactory router, Long timeout, Receipt callbacks) {
        this.variant = 2;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    /**
     * Variants 3 to 5 start from AppComponent3 rather than SessionComponent3 and get StageFactory
     * dialogs.
     */
    public TimeoutModule(AppComponent appComponent, AppComponent3 appComponent3, RecordType recordType,
                         ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 3;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    public TimeoutModule(AppComponent appComponent, AppComponent3 appComponent3, ServiceComponent2 serviceComponent2,
                         ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 4;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    public TimeoutModule(AppComponent appComponent, AppComponent3 appComponent3, ServiceComponent2 serviceComponent2,
                         ServiceComponent serviceComponent,
                         ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 5;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    /**
     * Variant 6 takes the fewest components and is the one served by the fallbacks in createDialog
     * and getFormModel.
     */
    public TimeoutModule(AppComponent appComponent, SessionComponent3 sessionComponent,
                         ChooseAddressRouterFactory router,
                         Long timeout, Receipt callbacks) {
        this.variant = 6;

        this.timeout = InstanceFactory.createNullable(timeout);
        Factory callbacksC = InstanceFactory.createNullable(callbacks);

        this.provider = DoubleCheck.provider(new ServiceFactory(
                router, this.timeout, callbacksC,
                appComponent.cache,
                appComponent.tracker,
                appComponent.nProvider,
                appComponent.pProvider,
                appComponent.hiveBus
        ));
    }

    @Override
    public DialogFactory createDialog() {
        // Variant is final and only ever 0 to 6, so these checks cover every case: for example
        // variant 4 fails the first four tests and returns StageFactory(22).
        if (variant == 0) return new ModuleBuilder(11);
        if (variant == 1) return new ModuleBuilder(15);
        if (variant == 2) return new ModuleBuilder(19);

        if (variant == 3) return new StageFactory(18);
        if (variant == 4) return new StageFactory(22);
        if (variant == 5) return new StageFactory(27);

        // Only variant 6 reaches here.
        return new ModuleBuilder(26);
    }

    @Override
    public ActionBuilder getFormModel() {
        // Variants 0 to 2 map to 16, 17 and 18, and variants 3 to 5 to 8, 9 and 10; variant 5,
        // say, returns ActionBuilder(10).
        if (variant == 0) return new ActionBuilder(16);
        if (variant == 1) return new ActionBuilder(17);
        if (variant == 2) return new ActionBuilder(18);

        if (variant == 3) return new ActionBuilder(8);
        if (variant == 4) return new ActionBuilder(9);
        if (variant == 5) return new ActionBuilder(10);

        return new ActionBuilder(1);
    }

    @Override
    public BasePresenter getPresenter() {
        // The cast assumes ServiceFactory yields an OrderFinishPresenter; every call on one module
        // returns the same instance.
        return (OrderFinishPresenter) provider.get();
    }

}
