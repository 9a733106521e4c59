package app.wiring;

import app.wiring.ArgHolder;
import app.settings.AppSettingsBuilder;
import app.settings.AppSettingsDependencies;
import app.protocol.ProtocolCodec;
import app.money.ui.MoneyBuilder;
import app.money.ui.MoneyComponentBuilder;
import app.pritarex.PlansBuilder;
import app.obnobex.ObnoBexBuilder;
import app.obnobex.ObnoBexDependencies;
import app.builder.SettingsComponentBuilder;
import app.builder.SettingsDependencies;

/**
 * Each build method creates a fresh child with its own new argument object, so two calls never
 * share child state.
 */
public final class RootComponent implements SettingsComponentBuilder, ObnoBexBuilder, MoneyBuilder, AppSettingsBuilder {
    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;

    @Override
    public AppSettingsDependencies buildAppSettings() {
        return new DetailComponent(appGraph, session, navigator, new ArgHolder());
    }

    @Override
    public MoneyComponentBuilder buildMoney() {
        // ProtocolCodec is given a fixed argument here; buildPlans passes a different one, so keep
        // each value with its own builder.
        return new MoneyComponent(appGraph, session, navigator, new ProtocolCodec(7));
    }

    @Override
    public SettingsDependencies buildSettings() {
        return new ServiceComponent5(appGraph, session, navigator, new SettingsBuilder());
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
