/*
 * Child component built in one of two variants, fixed by which constructor runs. Variant 0 keeps
 * an AppComponent3 and a ServiceComponent2, and variant 1 keeps a SessionComponent3 and a
 * ServiceComponent4, both stored as Object in first and second. Each factory method switches on
 * variant and casts first and second back to the matching pair. Those casts hold only because each
 * constructor pairs its types with its variant. Most methods return a new child builder per call,
 * while getPresenter hands out the one instance cached by lazyComponent.
 */
package app.wiring;

import app.ui.binding.ConstraintBinding;
import app.callbacks.RequestBuilder;
import app.callbacks.ServiceFactory;
import app.dialog.DialogFactory;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.orderwork.OrderWorkBuilder;
import app.lantaza.PaymentWaitingComponent;
import app.presenter.BasePresenter;
import app.rentenex.RideOptionsBuilder;
import app.quanetro.QuanetroComponent;
import app.quanetro.QuanetroInteractor;
import validation.ValidateAddressProvider;
import validateaddress.ValidateAddressBuilder;

public final class ServiceComponent implements QuanetroComponent, ChildComponent, ValidateAddressProvider {
    public final int variant;
    /**
     * Always this, so the casts of self in the methods below just return this component.
     */
    public final QuanetroComponent self;
    public final AppComponent module;
    public final Object second;
    public final Object first;
    /**
     * DoubleCheck-wrapped ServiceFactory: it is built on the first getPresenter call and reused
     * afterwards.
     */
    public final Provider lazyComponent;

    /**
     * Variant 1. The id is wrapped by InstanceFactory, which rejects null, so a null id fails here
     * rather than on first use.
     */
    public ServiceComponent(AppComponent module, SessionComponent3 first, ServiceComponent4 second, DriverServiceModule driverModule, Long id) {
        variant = 1;
        this.self = this;
        this.module = module;
        this.first = first;
        this.second = second;
        Factory idLazy = InstanceFactory.create(id);
        Provider cache = module.cache;
        Provider tracker = module.tracker;
        Provider repository = module.repository;
        Provider dataService = module.dataService;
        Provider apiProvider = module.apiProvider;
        Provider hiveBus = module.hiveBus;
        // All six providers come from the app graph, so this component shares them and does not
        // own them.
        lazyComponent = DoubleCheck.provider(new ServiceFactory(driverModule, idLazy, cache, tracker, repository, dataService, apiProvider, hiveBus, 4));
    }

    /**
     * Constructor for variant 0: first is AppComponent3 and second is ServiceComponent2; both
     * constructors otherwise wire lazyComponent identically.
     */
    public ServiceComponent(AppComponent module, AppComponent3 first, ServiceComponent2 second, DriverServiceModule driverModule, Long id) {
        variant = 0;
        this.self = this;
        this.module = module;
        this.first = first;
        this.second = second;
        Factory idLazy = InstanceFactory.create(id);
        Provider cache = module.cache;
        Provider tracker = module.tracker;
        Provider repository = module.repository;
        Provider dataService = module.dataService;
        Provider apiProvider = module.apiProvider;
        Provider hiveBus = module.hiveBus;
        lazyComponent = DoubleCheck.provider(new ServiceFactory(driverModule, idLazy, cache, tracker, repository, dataService, apiProvider, hiveBus, 4));
    }

    @Override
    public DialogFactory createDialog() {
        // Variant 0 gets a StageFactory and any other value a ModuleBuilder; each call creates a
        // new one.
        switch (variant) {
            case 0: return new StageFactory(25);
            default: return new ModuleBuilder(9);
        }
    }

    @Override
    public PaymentWaitingComponent paymentWaitingBuilder() {
        switch (variant) {
            case 0: return new PipelineBuilder(module, (AppComponent3) first, (ServiceComponent2) second, this, 28);
            // this and self are the same object, so both branches pass this component as the
            // parent.
            default: return new PipelineBuilder(module, (SessionComponent3) first, (ServiceComponent4) second, (ServiceComponent) self, 26);
        }
    }

    @Override
    public RideOptionsBuilder newBuilder() {
        switch (variant) {
            // One builder is created and converted on each call; newBuilder and orderWorkBuilder
            // each make their own instance.
            case 0: return new TimedBuilder(module, (AppComponent3) first, (ServiceComponent2) second, this).asRideOptionsBuilder();
            default: return new PaymentBuilderFactory(module, (SessionComponent3) first, (ServiceComponent4) second, (ServiceComponent) self).asRideOptionsBuilder();
        }
    }

    @Override
    public RequestBuilder builder() {
        switch (variant) {
            case 0: return new TitleContent(10, (AppComponent3) first, (ServiceComponent2) second, module, (ServiceComponent) self);
            default: return new TitleContent(8, (SessionComponent3) first, (ServiceComponent4) second, module, (ServiceComponent) self);
        }
    }

    @Override
    public OrderWorkBuilder orderWorkBuilder() {
        switch (variant) {
            case 0: return new TimedBuilder(module, (AppComponent3) first, (ServiceComponent2) second, this).asOrderWorkBuilder();
            default: return new PaymentBuilderFactory(module, (SessionComponent3) first, (ServiceComponent4) second, (ServiceComponent) self).asOrderWorkBuilder();
        }
    }

    /**
     * Both branches return the same cached instance; the cast assumes ServiceFactory yields a
     * QuanetroInteractor, otherwise a ClassCastException is raised here on first use.
     */
    @Override
    public BasePresenter getPresenter() {
        switch (variant) {
            case 0: return (QuanetroInteractor) lazyComponent.get();
            default: return (QuanetroInteractor) lazyComponent.get();
        }
    }

    @Override
    public ValidateAddressBuilder createValidator() {
        switch (variant) {
            case 0: return new ConstraintBinding(module, (AppComponent3) first, (ServiceComponent2) second, this, 14);
            default: return new ConstraintBinding(module, (SessionComponent3) first, (ServiceComponent4) second, (ServiceComponent) self, 15);
        }
    }

    @Override
    public QueryBuilder getChatState() {
        // Variant 0 passes kind 12 and variant 1 passes kind 0. Both are among QueryBuilder's own
        // cases, so the built ServiceProvider carries that same kind.
        switch (variant) {
            case 0: return new QueryBuilder(module, (AppComponent3) first, (ServiceComponent2) second, (ServiceComponent) self, 12);
            default: return new QueryBuilder(module, (SessionComponent3) first, (ServiceComponent4) second, (ServiceComponent) self, 0);
        }
    }

    @Override
    public PipelineBuilder getSelection() {
        switch (variant) {
            case 0: return new PipelineBuilder(module, (AppComponent3) first, (ServiceComponent2) second, this, 13);
            // Both variants pass this and return a new PipelineBuilder; only the casts of first
            // and second and the trailing number differ.
            default: return new PipelineBuilder(module, (SessionComponent3) first, (ServiceComponent4) second, this, 0);
        }
    }
}
