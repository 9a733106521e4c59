/*
 * Gives the activity graph one method that builds the settings screen's dependencies.
 */
package app.settings;

/**
 * The settings screen's component builder in the activity graph (RootComponent): each call makes
 * a new component.
 */
public interface AppSettingsBuilder {
    AppSettingsDependencies buildAppSettings();
}
