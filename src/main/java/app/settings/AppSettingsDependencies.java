/*
 * Maps the SettingsComponent accessors onto the builder names the activity graph implements, using
 * default methods that only forward. The graph supplies the four abstract methods, and callers
 * that use the SettingsComponent names reach the same objects. Renaming either side means changing
 * the matching forwarding default.
 */
package app.settings;

import app.sound2.ComponentBuilder;
import app.wiring.ConfigHolder;
import app.wiring.ConfigHolder2;
import app.wiring.SourceBuilder;

/**
 * The settings screen's component as the activity graph builds it (DetailComponent), under the
 * names it gives its builders; the SettingsComponent names lead to them.
 */
public interface AppSettingsDependencies extends SettingsComponent {
    ConfigHolder2 getSettingsOverview();

    ConfigHolder createRoutes();

    SourceBuilder createDetailAnalytics();

    ComponentBuilder createRouteBuilder();

    @Override
    default ConfigHolder2 getSession() {
        return getSettingsOverview();
    }

    @Override
    default ConfigHolder soundDialogBuilder() {
        return createRoutes();
    }

    @Override
    default SourceBuilder sourceBuilder() {
        return createDetailAnalytics();
    }

    @Override
    default ComponentBuilder getPreferences() {
        return createRouteBuilder();
    }
}
