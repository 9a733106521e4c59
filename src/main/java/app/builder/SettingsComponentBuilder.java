/*
 * A single method; callers get the SettingsComponent only through buildSettings.
 */
package app.builder;

/**
 * The free ride screen's component builder in the activity graph (RootComponent): each
 * call makes a new component.
 */
public interface SettingsComponentBuilder {
    SettingsComponent buildSettings();
}
