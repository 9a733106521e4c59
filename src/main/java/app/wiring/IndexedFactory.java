package app.wiring;

import app.chat.ChatProvider2;
import app.component.PresenterComponent;
import app.dialog.DialogFactory;
import app.driver.DriverServiceModule;
import app.prinono.ticket.TicketSpec;
import app.jalsaren.TicketInfoComponent;
import app.jalsaren.TicketInfoPresenter;
import app.selribex.MoreClickProcessor;
import app.presenter.BasePresenter;
import inject.DoubleCheck;
import inject.Lazy;
import inject.Provider2;

/**
 * kind records which constructor ran; the Object fields hold arguments whose real type depends on
 * kind.
 */
public final class IndexedFactory implements TicketInfoComponent
{
    public final TicketInfoComponent self = this;
    public final AppComponent appBinding;
    // 0: built from the Dependencies/AppComponent2 chain, otherwise from the Scope/Context2 chain
    public final int kind;
    /**
     * The casts in createSpec rely on kind matching the types stored here; a mismatch fails with
     * ClassCastException.
     */
    public final Object deps;
    public final Object componentInfo;
    public final Object appComponent2;
    public final PresenterComponent componentHolder;
    public final Provider2 presenterProvider;
    public final Lazy scopeBindingCache;
    public final Lazy flagsCache;
    public final Lazy paramCache;

    public IndexedFactory(
        AppComponent appBinding,
        Scope deps,
        Context2 appComponent2,
        ResponseBase componentHolder,
        ComponentState overrideChain,
        DriverServiceModule driverServiceModule,
        Byte flags,
        Long scopeBinding,
        Long param,
        MoreClickProcessor selector
    ) {
        // The Scope/Context2 chain takes its state provider from overrideChain, not from a
        // ScreenFactory.
        kind = 1;
        this.appBinding = appBinding;
        this.deps = deps;
        this.appComponent2 = appComponent2;
        this.componentHolder = componentHolder;
        this.componentInfo = overrideChain;

        flagsCache = Lazy.of(flags);
        scopeBindingCache = Lazy.of(scopeBinding);
        // param and selector may be null; flags and scopeBinding go through Lazy.of instead.
        paramCache = Lazy.ofNullable(param);
        Lazy selectorCache =
        Lazy.ofNullable(selector);

        Provider2 stateProvider = overrideChain.provider;
        Provider2 mProtocolDispatcher = appBinding.tracker;

        presenterProvider = DoubleCheck.of(new ChatProvider2(
             driverServiceModule, flagsCache, scopeBindingCache, paramCache,
             selectorCache, stateProvider, mProtocolDispatcher
        ));

    }

    public IndexedFactory(
        AppComponent appBinding,
        Dependencies deps,
        AppComponent2 appComponent2,
        ScreenFactory componentHolder,
        ComponentInfo componentInfo,
        DriverServiceModule driverServiceModule,
        Byte flags,
        Long scopeBinding,
        Long param,
        MoreClickProcessor selector
    ) {
        kind = 0;
        this.appBinding = appBinding;
        this.deps = deps;
        this.appComponent2 = appComponent2;
        this.componentHolder = componentHolder;
        this.componentInfo = componentInfo;

        flagsCache = Lazy.of(flags);
        scopeBindingCache = Lazy.of(scopeBinding);
        paramCache = Lazy.ofNullable(param);
        Lazy selectorCache =
        Lazy.ofNullable(selector);

        Provider2 clientProvider = componentHolder.clientProvider;
        Provider2 mProtocolDispatcher = appBinding.tracker;

        presenterProvider = DoubleCheck.of(new ChatProvider2(
             driverServiceModule, flagsCache, scopeBindingCache, paramCache,
             selectorCache, clientProvider, mProtocolDispatcher
        ));

    }

    @Override
    public final BasePresenter getPresenter() {
        // Both branches are the same, so the presenter does not depend on kind.
        switch (kind) {
    case 0: return (TicketInfoPresenter) presenterProvider.get();
    default: return (TicketInfoPresenter) presenterProvider.get();
}
    }

    @Override
    public final TicketSpec createSpec() {
        // Kind 0 casts to the Dependencies chain types with index 11; any other kind casts to the
        // Scope chain with index 10.
        switch (kind) {
    case 0: return new DelayKt(
                 appBinding, (Dependencies) deps, (AppComponent2) appComponent2, (ScreenFactory) componentHolder,
                 (ComponentInfo) componentInfo, (IndexedFactory) self, 11
            );
    default: return new DelayKt(
                 appBinding, (Scope) deps, (Context2) appComponent2, (ResponseBase) componentHolder,
                 (ComponentState) componentInfo, (IndexedFactory) self, 10
            );
}
    }

    @Override
    public final DialogFactory createDialog() {
        // Kind 0 yields StageFactory(7); other kinds yield ModuleBuilder(2).
        switch (kind) {
    case 0: return new StageFactory(7);
    default: return new ModuleBuilder(2);
}
    }

}
