/*
 * Wires the settings screen under AppComponent3 and AppComponent2 parents: its SettingsInteractor
 * is built once through a ChatProvider2 fed with seven app graph providers, and the other methods
 * make new helpers on every call. The two ConfigHolder2 getters differ only in their trailing
 * number, 0 for getSettings and 2 for getSettingsOverview.
 */
package app.wiring;

import app.wiring.ArgHolder;
import app.protocol.ProtocolCodec;
import app.chat.ChatProvider2;
import app.settings.AppSettingsDependencies;
import app.settings.SettingsInteractor;
import app.dialog.DialogFactory;
import app.sound2.ComponentBuilder;
import app.presenter.BasePresenter;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class DetailComponent implements AppSettingsDependencies {
    /**
     * Holds this instance so the children made below get the component as their parent.
     */
    public final DetailComponent self;
    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;
    /**
     * Caches the interactor after the first getPresenter call.
     */
    public final dagger.internal.Provider provider;

    @Override
    public final ConfigHolder2 getSettings() {
        return new ConfigHolder2(appGraph, session, navigator, self, 0);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast holds only if ChatProvider2 yields a SettingsInteractor; otherwise getPresenter
        // throws ClassCastException.
        return (SettingsInteractor) provider.get();
    }

    @Override
    public final ConfigHolder createRoutes() {
        return new ConfigHolder(4);
    }

    @Override
    public final SourceBuilder createDetailAnalytics() {
        return new SourceBuilder(1);
    }

    @Override
    public final ComponentBuilder createRouteBuilder() {
        // Each route build makes a new InstanceProvider, with null in its fifth slot and a new
        // ProtocolCodec of 14.
        return () -> new InstanceProvider(appGraph, session, navigator, self, null, new ProtocolCodec(14));
    }

    @Override
    public final ConfigHolder2 getSettingsOverview() {
        return new ConfigHolder2(appGraph, session, navigator, self, 2);
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(6);
    }

    public DetailComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, ArgHolder repositoryConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        // The presenter factory (ChatProvider2's settings case) takes the app graph providers in
        // the order of SettingsInteractor's constructor.
        this.provider = dagger.internal.DoubleCheck.provider(new ChatProvider2(new ChooseAddressRouterFactory(), appGraph.driverSettings2Provider, appGraph.sessionStoreProvider, appGraph.driverStateProvider, appGraph.remoteConfigProvider, appGraph.appDatabaseProvider, appGraph.lastLocationProviderProvider, appGraph.apiProviderProvider));
    }
}
