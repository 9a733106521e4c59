/*
 * Supplies the ticket-info presenter, ticket screen builder and dialog factory for one of two
 * dependency chains, recorded in kind by whichever constructor ran. Both constructors wrap the
 * same four values in Dagger factories and build one memoized ChatProvider2, differing only in
 * where the client provider comes from. The chain components are kept as Object fields and cast
 * back in ticketsScreenBuilder according to kind, so those casts hold only because kind and the
 * stored types are set together.
 */
package app.wiring;

import app.chat.ChatProvider2;
import app.component.PresenterComponent;
import app.dialog.DialogFactory;
import app.util2.DriverServiceModule;
import app.prinono.ticket.PrinonoTicketBuilder;
import app.jalsaren.TicketInfoContract;
import app.jalsaren.TicketInfoPresenter;
import selribex.SelriBexPresenter;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IndexedFactory implements TicketInfoContract
{
    /**
     * Same object as this, typed as the contract; ticketsScreenBuilder casts it back to
     * IndexedFactory before handing it on.
     */
    public final TicketInfoContract self = this;
    public final AppComponent appBinding;
    // 0: built from the Dependencies/AppComponent2 chain, otherwise from the Scope/Context2 chain
    public final int kind;
    /**
     * Runtime types of the four Object fields depend on kind, e.g. deps is a SessionComponent3
     * when kind is 1 and an AppComponent3 when kind is 0.
     */
    public final Object deps;
    public final Object componentInfo;
    public final Object appComponent2;
    public final Object componentHolder;
    /**
     * Memoized by DoubleCheck, so every getPresenter call on this instance returns the same
     * ChatProvider2 result.
     */
    public final Provider presenterProvider;
    public final Factory scopeBindingCache;
    public final Factory flagsCache;
    public final Factory paramCache;

    public IndexedFactory(
        AppComponent appBinding,
        SessionComponent3 deps,
        ServiceComponent4 appComponent2,
        ComponentBuilder2 componentHolder,
        ScreenModuleFactory overrideChain,
        DriverServiceModule driverServiceModule,
        Byte flags,
        Long scopeBinding,
        Long param,
        SelriBexPresenter selector
    ) {
        kind = 1;
        this.appBinding = appBinding;
        this.deps = deps;
        this.appComponent2 = appComponent2;
        this.componentHolder = componentHolder;
        this.componentInfo = overrideChain;

        // InstanceFactory.create rejects null, so a null flags or scopeBinding fails here with a
        // NullPointerException.
        flagsCache = InstanceFactory.create(flags);
        scopeBindingCache = InstanceFactory.create(scopeBinding);
        // param and selector may be null; flags and scopeBinding go through InstanceFactory.create instead.
        paramCache = InstanceFactory.createNullable(param);
        Factory selectorCache =
        InstanceFactory.createNullable(selector);

        // This chain takes the client provider from the override chain; the kind 0 constructor
        // reads it from componentHolder instead.
        Provider stateProvider = overrideChain.clientProvider;
        Provider mProtocolDispatcher = appBinding.tracker;

        presenterProvider = DoubleCheck.provider(new ChatProvider2(
             driverServiceModule, flagsCache, scopeBindingCache, paramCache,
             selectorCache, stateProvider, mProtocolDispatcher
        ));

    }

    public IndexedFactory(
        AppComponent appBinding,
        AppComponent3 deps,
        AppComponent2 appComponent2,
        ObnoBexComponent componentHolder,
        LazyProvider componentInfo,
        DriverServiceModule driverServiceModule,
        Byte flags,
        Long scopeBinding,
        Long param,
        SelriBexPresenter selector
    ) {
        kind = 0;
        this.appBinding = appBinding;
        this.deps = deps;
        this.appComponent2 = appComponent2;
        this.componentHolder = componentHolder;
        this.componentInfo = componentInfo;

        flagsCache = InstanceFactory.create(flags);
        scopeBindingCache = InstanceFactory.create(scopeBinding);
        paramCache = InstanceFactory.createNullable(param);
        Factory selectorCache =
        InstanceFactory.createNullable(selector);

        // The ObnoBexComponent supplies the client provider here; the rest of the wiring matches
        // the kind 1 constructor.
        Provider clientProvider = componentHolder.clientProvider;
        Provider mProtocolDispatcher = appBinding.tracker;

        presenterProvider = DoubleCheck.provider(new ChatProvider2(
             driverServiceModule, flagsCache, scopeBindingCache, paramCache,
             selectorCache, clientProvider, mProtocolDispatcher
        ));

    }

    @Override
    public final BasePresenter getPresenter() {
        // Both branches read the same memoized provider; a result that is not a
        // TicketInfoPresenter makes the cast throw ClassCastException.
        switch (kind) {
    case 0: return (TicketInfoPresenter) presenterProvider.get();
    default: return (TicketInfoPresenter) presenterProvider.get();
}
    }

    @Override
    public final PrinonoTicketBuilder ticketsScreenBuilder() {
        // Each branch casts the Object fields back to the types its constructor stored and passes
        // index 11 for kind 0 or 10 otherwise, creating a new ParamBuilder per call.
        switch (kind) {
    case 0: return new ParamBuilder(
                 appBinding, (AppComponent3) deps, (AppComponent2) appComponent2, (ObnoBexComponent) componentHolder,
                 (LazyProvider) componentInfo, (IndexedFactory) self, 11
            ).asPrinonoTicketBuilder();
    default: return new ParamBuilder(
                 appBinding, (SessionComponent3) deps, (ServiceComponent4) appComponent2, (ComponentBuilder2) componentHolder,
                 (ScreenModuleFactory) componentInfo, (IndexedFactory) self, 10
            ).asPrinonoTicketBuilder();
}
    }

    @Override
    public final DialogFactory createDialog() {
        // kind 0 gets StageFactory(7) and any other kind ModuleBuilder(2), a new instance on every
        // call.
        switch (kind) {
    case 0: return new StageFactory(7);
    default: return new ModuleBuilder(2);
}
    }

}
