/*
 * Filter-editor component with five constructors for different parent chains; each records its
 * chain in kind and builds the same memoized ProviderFactory from a flag, a template config, an
 * item mapper and the app tracker. Only sourceBuilder and getFormModel depend on kind, each
 * mapping it to the index of a new builder, while getPresenter behaves alike for every kind.
 */
package app.wiring;

import app.component.PresenterComponent;
import app.util2.DriverServiceModule;
import app.inputfield.FormModelProvider;
import app.filter.FilterItemMapper;
import app.filter.FilterComponent;
import app.filter.editor.FilterEditorPresenter;
import app.protocol.ButtonUi;
import app.model4.TemplateConfig;
import app.presenter.BasePresenter;
import app.validator.ProviderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingFactory implements
            PresenterComponent,
            FormModelProvider,
            ButtonUi
{
    // which constructor built this instance; selects the bindings handed out below
    public final int kind;
    /**
     * Memoized, so getPresenter returns one FilterEditorPresenter instance per SwitchingFactory.
     */
    public final Provider provider;
    /**
     * bindingCache wraps the template and flagCache the service flag; both are also passed to
     * ProviderFactory.
     */
    public final Factory bindingCache;
    public final Factory flagCache;

    public SwitchingFactory(
        AppComponent appBinding,
        SessionComponent3 scope,
        ServiceComponent4 context,
        ComponentBuilder2 responseBase,
        ServiceHolder serviceHolder,
        FilterComponent statusHolder,
        DriverServiceModule driverModule,
        Boolean service,
        TemplateConfig template,
        FilterItemMapper itemMapper
    ) {
        // kind 4: the only constructor taking a ServiceHolder and a FilterComponent after
        // ComponentBuilder2.
        kind = 4;
        // All three values go through InstanceFactory.create, so a null service, template or
        // itemMapper throws NullPointerException here; the same holds in every constructor.
        this.flagCache = InstanceFactory.create(service);
        this.bindingCache = InstanceFactory.create(template);
        Factory cMapper = InstanceFactory.create(itemMapper);
        Provider cProtocolDispatcher = appBinding.tracker;
        // The trailing 2 is the same in all five constructors, so the presenter wiring does not
        // depend on kind.
        provider = DoubleCheck.provider(new ProviderFactory(
             driverModule, flagCache, bindingCache, cMapper, cProtocolDispatcher, 2
        ));
    }

    public SwitchingFactory(
        AppComponent appBinding,
        SessionComponent3 scope,
        ServiceComponent4 context,
        ReaderScopeFactory readerScopeComponent,
        InteractorFactory interactorFactory,
        DriverServiceModule driverModule,
        Boolean service,
        TemplateConfig template,
        FilterItemMapper itemMapper
    ) {
        // kind 0: SessionComponent3 and ServiceComponent4 parents with a ReaderScopeFactory.
        kind = 0;
        this.flagCache = InstanceFactory.create(service);
        this.bindingCache = InstanceFactory.create(template);
        Factory cMapper = InstanceFactory.create(itemMapper);
        Provider cProtocolDispatcher = appBinding.tracker;
        provider = DoubleCheck.provider(new ProviderFactory(
             driverModule, flagCache, bindingCache, cMapper, cProtocolDispatcher, 2
        ));
    }

    public SwitchingFactory(
        AppComponent appBinding,
        SessionComponent3 scope,
        SessionComponent2 sessionComponent2,
        ReaderScopeFactory readerScopeComponent,
        InteractorFactory interactorFactory,
        DriverServiceModule driverModule,
        Boolean service,
        TemplateConfig template,
        FilterItemMapper itemMapper
    ) {
        // kind 1: like kind 0 but with a SessionComponent2 in place of the ServiceComponent4.
        kind = 1;
        this.flagCache = InstanceFactory.create(service);
        this.bindingCache = InstanceFactory.create(template);
        Factory cMapper = InstanceFactory.create(itemMapper);
        Provider cProtocolDispatcher = appBinding.tracker;
        provider = DoubleCheck.provider(new ProviderFactory(
             driverModule, flagCache, bindingCache, cMapper, cProtocolDispatcher, 2
        ));
    }

    public SwitchingFactory(
        AppComponent appBinding,
        AppComponent3 deps,
        AppComponent2 appComponent2,
        ReaderScopeFactory readerScopeComponent,
        InteractorFactory interactorFactory,
        DriverServiceModule driverModule,
        Boolean service,
        TemplateConfig template,
        FilterItemMapper itemMapper
    ) {
        // kind 2: AppComponent3 and AppComponent2 parents with a ReaderScopeFactory.
        kind = 2;
        this.flagCache = InstanceFactory.create(service);
        this.bindingCache = InstanceFactory.create(template);
        Factory cMapper = InstanceFactory.create(itemMapper);
        Provider cProtocolDispatcher = appBinding.tracker;
        provider = DoubleCheck.provider(new ProviderFactory(
             driverModule, flagCache, bindingCache, cMapper, cProtocolDispatcher, 2
        ));
    }

    public SwitchingFactory(
        AppComponent appBinding,
        AppComponent3 deps,
        HomeComponent sessionScope,
        FilterComponent interactorScope,
        DriverServiceModule driverModule,
        Boolean service,
        TemplateConfig template,
        FilterItemMapper itemMapper
    ) {
        // kind 3: AppComponent3, HomeComponent and FilterComponent parents, one parameter fewer
        // than the others.
        kind = 3;
        this.flagCache = InstanceFactory.create(service);
        this.bindingCache = InstanceFactory.create(template);
        Factory cMapper = InstanceFactory.create(itemMapper);
        Provider cProtocolDispatcher = appBinding.tracker;
        provider = DoubleCheck.provider(new ProviderFactory(
             driverModule, flagCache, bindingCache, cMapper, cProtocolDispatcher, 2
        ));
    }

    @Override
    public final BasePresenter getPresenter() {
        // All branches cast the same memoized result to FilterEditorPresenter; a different type
        // throws ClassCastException.
        switch (kind) {
    case 0: return (FilterEditorPresenter) provider.get();
    case 1: return (FilterEditorPresenter) provider.get();
    case 2: return (FilterEditorPresenter) provider.get();
    case 3: return (FilterEditorPresenter) provider.get();
    default: return (FilterEditorPresenter) provider.get();
}
    }

    @Override
    public final SourceBuilder sourceBuilder() {
        // Each kind maps to its own SourceBuilder kind: 0→1, 1→2, 2→3, 3→5, and 4 falls to
        // default→6.
        switch (kind) {
    // A new SourceBuilder is created per call.
    case 0: return new SourceBuilder(1);
    case 1: return new SourceBuilder(2);
    case 2: return new SourceBuilder(3);
    case 3: return new SourceBuilder(5);
    default: return new SourceBuilder(6);
}
    }

    @Override
    public final ActionBuilder getFormModel() {
        // As in sourceBuilder, kind 4 reaches only the default branch, giving index 11.
        switch (kind) {
    // kind 0 gives 15, 1 gives 0, 2 gives 3 and 3 gives 7; every call creates a new ActionBuilder.
    case 0: return new ActionBuilder(15);
    case 1: return new ActionBuilder(0);
    case 2: return new ActionBuilder(3);
    case 3: return new ActionBuilder(7);
    default: return new ActionBuilder(11);
}
    }

}
