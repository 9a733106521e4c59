/*
 * Builds the create-ticket presenter and the builders for its child screens from one of two sets
 * of parent components. Each constructor records variant 0 or 1 and keeps its four extra
 * components in loosely typed fields. It also wires a memoized OrderServiceFactory from the
 * arguments, the callbacks, a client provider and the app component's tracker and dataService.
 * getPresenter reads that one cached instance, while the other factory methods pick a number or
 * argument set by variant, so variant must match the types stored in source, extra, holder and
 * host.
 */
package app.wiring;

import app.common.PresenterProvider;
import app.prinono.ticket.PrinonoCreateTicketPresenter;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.TicketComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.util2.DriverServiceModule;
import app.presenter.BasePresenter;
import ride.orders.OrderServiceFactory;
import app.prinono.RequestBuilder;

public final class FeatureModule implements TicketComponentBuilder, app.prinono.CreateTicketComponentBuilder,
        app.datepicker.DatePickerBuilder, app.timepicker.TimePickerBuilder, app.di.services.TicketTagsBuilder {

    // Selects which constructor built this module.
    public final int variant;
    /**
     * The app component: its tracker and dataService feed the order service, and it is passed
     * unchanged to the address search builder.
     */
    public final AppComponent owner;
    /**
     * source, extra and host are typed Object and holder PresenterProvider so both constructors
     * can share them; createFlowComponent casts them back according to variant.
     */
    public final Object source;
    public final Object extra;
    public final PresenterProvider holder;
    public final Object host;
    /**
     * This module seen as TicketComponentBuilder; child builders receive it cast back to
     * FeatureModule.
     */
    public final TicketComponentBuilder self = this;

    public final Factory boundary;
    /**
     * DoubleCheck runs the wrapped factory on the first get() only and hands back the same object
     * afterwards, so every getPresenter call on one module sees one presenter.
     */
    public final Provider provider;

    public FeatureModule(AppComponent appComponent, AppComponent3 appComponent3, AppComponent2 appComponent2,
                         ObnoBexComponent screenFactory, ScopedFactory scopedFactory, DriverServiceModule module,
                         PresenterArguments arguments, PresenterCallbacks presenterCallbacks) {
        this.variant = 0;
        this.owner = appComponent;
        this.source = appComponent3;
        this.extra = appComponent2;
        this.holder = screenFactory;
        this.host = scopedFactory;

        // ofNullable accepts null arguments or callbacks, unlike Factory.of in SessionModule.
        this.boundary = InstanceFactory.createNullable(arguments);
        Factory c = InstanceFactory.createNullable(presenterCallbacks);

        // The client provider is read from the screen factory, so that argument must be non-null.
        Provider b = screenFactory.clientProvider;
        this.provider = DoubleCheck.provider(new OrderServiceFactory(
                module, this.boundary, c,
                b,
                appComponent.tracker,
                appComponent.dataService
        ));

    }

    /**
     * Same provider wiring as the first constructor, but from session and service components;
     * variant 1 tells the factory methods to use the second argument set.
     */
    public FeatureModule(AppComponent appComponent, SessionComponent3 sessionComponent, ServiceComponent4 serviceComponent,
                         ComponentBuilder2 componentBuilder, ScreenModuleFactory screenModuleFactory, DriverServiceModule module,
                         PresenterArguments arguments, PresenterCallbacks presenterCallbacks) {
        this.variant = 1;
        this.owner = appComponent;
        this.source = sessionComponent;
        this.extra = serviceComponent;
        this.holder = componentBuilder;
        this.host = screenModuleFactory;

        this.boundary = InstanceFactory.createNullable(arguments);
        Factory c = InstanceFactory.createNullable(presenterCallbacks);

        Provider b = screenModuleFactory.clientProvider;
        this.provider = DoubleCheck.provider(new OrderServiceFactory(
                module, this.boundary, c,
                b,
                appComponent.tracker,
                appComponent.dataService
        ));

    }

    @Override
    public BasePresenter getPresenter() {
        return (PrinonoCreateTicketPresenter) provider.get();
    }

    public ListState createState() {
        if (variant == 0) return new ListState(4);
        return new ListState(0);
    }

    @Override
    public ActionBuilder getFormModel() {
        if (variant == 0) return new ActionBuilder(6);
        return new ActionBuilder(13);
    }

    /** The address search's builder. */
    public RequestBuilder createFlowComponent() {
        // For example, a module from the first constructor has variant 0, so the casts to
        // AppComponent3, AppComponent2, ObnoBexComponent and ScopedFactory match what it stored.
        if (variant == 0) {
            return new ChainBuilder(owner, (AppComponent3) source, (AppComponent2) extra,
                    (ObnoBexComponent) holder, (ScopedFactory) host, (FeatureModule) self);
        }
        return new RequestBuilder2(owner, (SessionComponent3) source, (ServiceComponent4) extra,
                (ComponentBuilder2) holder, (ScreenModuleFactory) host, (FeatureModule) self);
    }

    // The create-ticket form opens the address search, date and time pickers and tags through these.
    @Override
    public RequestBuilder createBuilder() { return createFlowComponent(); }

    /**
     * 6 and 1 here, as in the time picker, result handler and state mapper; the tags builder and
     * list state share 4 and 0 instead.
     */
    @Override
    public DateRequestBuilder getSchedule() { return new DateRequestBuilder(variant == 0 ? 6 : 1); }

    @Override
    public ScheduleBuilder timePickerComponentBuilder() { return new ScheduleBuilder(variant == 0 ? 6 : 1); }

    @Override
    public ListBinder ticketTagsComponentBuilder() { return new ListBinder(variant == 0 ? 4 : 0); }

    public ResultHandler createResultHandler() {
        if (variant == 0) return new ResultHandler(6);
        return new ResultHandler(1);
    }

    public StateMapper createStateMapper() {
        if (variant == 0) return new StateMapper(6);
        return new StateMapper(1);
    }

    public ErrorHandler createErrorHandler() {
        if (variant == 0) return new ErrorHandler(2);
        return new ErrorHandler(5);
    }

}
