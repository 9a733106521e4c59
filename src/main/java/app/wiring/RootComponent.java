package app.wiring;

import app.wiring.ArgHolder;
import app.settings.AppSettingsBuilder;
import app.settings.AppSettingsDependencies;
import app.protocol.ProtocolCodec;
import app.money.ui.MoneyBuilder;
import app.money.ui.MoneyViewBuilder;
import app.pritarex.PlansBuilder;
import app.obnobex.ObnoBexBuilder;
import app.obnobex.ObnoBexDependencies;
import app.builder.SettingsComponentBuilder;
import app.builder.SettingsComponent;

/**
 * Each build method creates a fresh child with its own new argument object, so two calls never
 * share child state.
 */
public final class RootComponent implements SettingsComponentBuilder, ObnoBexBuilder, AppSettingsBuilder {
    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;

    /** The settings component; AppComponent2 hands this method out as its settings builder (getSocketManager). */
    @Override
    public AppSettingsDependencies buildAppSettings() {
        return new DetailComponent(appGraph, session, navigator, new ArgHolder());
    }

    /** The money component; AppComponent2 hands this method out as its MoneyBuilder. */
    public MoneyViewBuilder buildMoney() {
        // ProtocolCodec is given a fixed argument here; buildPlans passes a different one, so keep
        // each value with its own builder.
        return new ContextProvider(appGraph, session, navigator, new ProtocolCodec(7));
    }

    /** The free ride component; AppComponent2 hands this method out as its free ride builder (getLocationProvider). */
    @Override
    public SettingsComponent buildSettings() {
        return new ReceiverFactory(appGraph, session, navigator, new SettingsBuilder());
    }

    /** The driver plans component; AppComponent2 hands this method out as its PlansBuilder. */
    public FactoryBuilder buildPlans() {
        return new FactoryBuilder(appGraph, session, navigator, new ProtocolCodec(21));
    }

    /**
     * Builds the prinono tickets child with a new SettingsBuilder, separate from the one made in
     * buildSettings.
     */
    @Override
    public ObnoBexDependencies build() {
        return new ObnoBexComponent(appGraph, session, navigator, new SettingsBuilder());
    }

    public RootComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent) {
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
    }
}
