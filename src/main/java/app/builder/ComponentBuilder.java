/*
 * Declares a builder whose single method produces a settings component.
 */
package app.builder;

public interface ComponentBuilder {
    SettingsComponent build();
}
