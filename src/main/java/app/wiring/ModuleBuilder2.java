/*
 * Stores the four parents in final fields and never changes them after construction. The methods
 * can therefore be called in any order and any number of times, each returning a new component.
 * The two settings-style methods differ: createSettings returns a ViewFactory with a
 * SettingsBuilder, while createSettingsComponent returns a ComponentFactory with a new router
 * factory.
 */
package app.wiring;

import app.builder.ComponentBuilder;
import app.builder.SettingsComponent;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.pritarex.PlansBuilder;
import app.obnobex.ObnoBexBuilder;
import app.obnobex.ObnoBexDependencies;
import app.money.ui.MoneyBuilder;
import app.money.ui.MoneyViewBuilder;
import app.protocol.ProtocolCodec;

/**
 * One builder serves several feature builder interfaces (ComponentBuilder2 hands out the build
 * methods other than ObnoBexBuilder's as method references). Each method passes on the same four
 * parent components, together with a module made for that feature.
 */
public final class ModuleBuilder2 implements ObnoBexBuilder {
    public final AppComponent graph;
    public final SessionComponent3 source;
    public final ServiceComponent4 config;
    public final ComponentBuilder2 options;

    public ModuleBuilder2(AppComponent logFormatter, SessionComponent3 requestParams, ServiceComponent4 errorHandler, ComponentBuilder2 count) {
        this.graph = logFormatter;
        this.source = requestParams;
        this.config = errorHandler;
        this.options = count;
    }

    public FactoryBuilder createFactory() {
        // Uses FactoryBuilder's five-argument constructor, which marks the result as variant 0, so
        // its createDialog yields StageFactory(12).
        return new FactoryBuilder(
            graph,
            source,
            config,
            options,
            new ProtocolCodec(21)
        );
    }

    public SettingsComponent createSettings() {
        return new ViewFactory(
            graph,
            source,
            config,
            options,
            new SettingsBuilder()
        );
    }

    public ViewComponent createMoneyView() {
        // Codec 7 goes to a new ViewComponent, the same class that BindingHolder and
        // ScopedProvider take as a parent.
        return new ViewComponent(
            graph,
            source,
            config,
            options,
            new ProtocolCodec(7)
        );
    }

    public app.settings.SettingsComponent createSettingsComponent() {
        return new ComponentFactory(
            graph,
            source,
            config,
            options,
            new ChooseAddressRouterFactory()
        );
    }

    @Override
    public ObnoBexDependencies build() {
        // This is the ObnoBexBuilder entry point; ComponentBuilder2.getPreferences returns this
        // builder so that callers reach it.
        return new ScreenModuleFactory(
            graph,
            source,
            config,
            options,
            new SettingsBuilder()
        );
    }
}
