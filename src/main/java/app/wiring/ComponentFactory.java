/*
 * Holds the settings screen's parent chain and a single memoized SettingsInteractor. Child holders
 * receive that same chain plus this component, so they can reach every level above them. Each
 * getter returns a new child, and only the kind number passed to it tells the children apart.
 */
package app.wiring;

import app.chat.ChatProvider2;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;
import app.protocol.ProtocolCodec;
import app.settings.SettingsComponent;
import app.settings.SettingsInteractor;
import app.sound2.ComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The settings screen's component in the session graph (ModuleBuilder2.createSettingsComponent),
 * the counterpart of DetailComponent in the activity graph: the settings presenter is memoized per
 * component, and every builder getter makes a new child.
 */
public final class ComponentFactory implements SettingsComponent {
    /**
     * An alias of this, handed to child holders as their direct parent.
     */
    public final ComponentFactory self = this;
    public final AppComponent appGraph;
    public final SessionComponent3 session;
    public final ServiceComponent4 navigator;
    public final ComponentBuilder2 parent;
    /**
     * DoubleCheck ensures the ChatProvider2 factory runs at most once, on the first getPresenter
     * call; later calls return that same interactor.
     */
    public final Provider provider;

    public ComponentFactory(AppComponent appGraph, SessionComponent3 session, ServiceComponent4 navigator, ComponentBuilder2 parent, ChooseAddressRouterFactory module) {
        this.appGraph = appGraph;
        this.session = session;
        this.navigator = navigator;
        this.parent = parent;
        // ChatProvider2's settings case takes the app graph providers in the order of
        // SettingsInteractor's constructor.
        this.provider = DoubleCheck.provider(new ChatProvider2(module, appGraph.driverSettings2Provider, appGraph.sessionStoreProvider, appGraph.driverStateProvider, appGraph.remoteConfigProvider, appGraph.appDatabaseProvider, appGraph.lastLocationProviderProvider, appGraph.apiProviderProvider));
    }

    @Override
    public BasePresenter getPresenter() {
        return (SettingsInteractor) provider.get();
    }

    @Override
    public ConfigHolder2 getSettings() {
        // ConfigHolder2 kinds 0 here and 2 in getSession share one chain, so only the kind
        // separates the two children.
        return new ConfigHolder2(appGraph, session, navigator, parent, self, 0);
    }

    @Override
    public ConfigHolder2 getSession() {
        return new ConfigHolder2(appGraph, session, navigator, parent, self, 2);
    }

    @Override
    public ConfigHolder soundDialogBuilder() {
        // Only a kind is passed, so this sound dialog builder gets nothing from the chain; the
        // sound settings component hands out kind 0 instead.
        return new ConfigHolder(4);
    }

    @Override
    public SourceBuilder sourceBuilder() {
        // Like the dialog builders, this builder receives a kind and no parent components.
        return new SourceBuilder(1);
    }

    @Override
    public ComponentBuilder getPreferences() {
        // A new sound settings component on each build, with this component's parents.
        return () -> new InstanceProvider(appGraph, session, navigator, parent, null, new ProtocolCodec(14));
    }

    @Override
    public DialogFactory createDialog() {
        // ModuleBuilder kind 6 marks the dialog builder made under this settings component.
        return new ModuleBuilder(6);
    }
}
