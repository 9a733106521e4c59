/*
 * Builds the plans screen component, which yields a PritaRexPresenter, for four different parent
 * chains, with one constructor per chain. Each constructor builds the same kind of memoized
 * ServiceFactory from the codec and the app graph's cache, tracker and event bus. It also records
 * in variant which constructor ran. getPresenter behaves identically for every variant, while
 * createDialog uses the variant to choose the dialog factory.
 */
package app.wiring;

import app.camera.ServiceFactory;
import app.pritarex.PritaRexPresenter;
import app.protocol.ProtocolCodec;
import app.dialog.DialogBuilder;
import app.dialog.DialogFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.common.PresenterProvider;
import app.presenter.BasePresenter;

public final class FactoryBuilder implements PresenterProvider, DialogBuilder {
    public final Provider provider;
    // Selects which dialog factory createDialog returns
    public final int variant;

    public FactoryBuilder(AppComponent params, SessionComponent3 payload, ServiceComponent4 manager, ComponentBuilder2 state, ProtocolCodec exceptionMapper) {
        // Variant 0 is the chain reached through ModuleBuilder2.createFactory, which uses this
        // five-argument constructor.
        this.variant = 0;
        this.provider = DoubleCheck.provider(new ServiceFactory(exceptionMapper, params.cache, params.tracker, params.hiveBus, 3));
    }

    public FactoryBuilder(AppComponent configProvider, AppComponent3 repository, ProtocolCodec apiProvider) {
        // Variant 1 is the chain reached through ProviderBuilder.createFactory.
        this.variant = 1;
        this.provider = DoubleCheck.provider(new ServiceFactory(apiProvider, configProvider.cache, configProvider.tracker, configProvider.hiveBus, 3));
    }

    public FactoryBuilder(AppComponent preferences, AppComponent3 result, AppComponent2 listener, ProtocolCodec exceptionMapper) {
        this.variant = 2;
        this.provider = DoubleCheck.provider(new ServiceFactory(exceptionMapper, preferences.cache, preferences.tracker, preferences.hiveBus, 3));
    }

    public FactoryBuilder(AppComponent appComponent, SessionComponent3 appComponent3, ServiceComponent4 appComponent2, ProtocolCodec appComponent4) {
        this.variant = 3;
        this.provider = DoubleCheck.provider(new ServiceFactory(appComponent4, appComponent.cache, appComponent.tracker, appComponent.hiveBus, 3));
    }

    @Override
    public BasePresenter getPresenter() {
        // Every branch does the same cast on the one memoized provider, so the presenter is the
        // same object on each call whatever the variant.
        switch (this.variant) {
            case 0:
                return (PritaRexPresenter) provider.get();
            case 1:
                return (PritaRexPresenter) provider.get();
            case 2:
                return (PritaRexPresenter) provider.get();
            default:
                return (PritaRexPresenter) provider.get();
        }
    }

    @Override
    public DialogFactory createDialog() {
        // For example, a FactoryBuilder from ProviderBuilder.createFactory has variant 1 and gets
        // StageFactory(13). Variant 2 gets ModuleBuilder(29), and variant 3 falls to the default
        // and gets ModuleBuilder(6).
        switch (this.variant) {
            case 0:
                return new StageFactory(12);
            case 1:
                return new StageFactory(13);
            case 2:
                return new ModuleBuilder(29);
            default:
                return new ModuleBuilder(6);
        }
    }
}
