/*
 * Factory contract whose single method produces a SettingsComponent.
 */
package app.settings;

public interface ComponentBuilder
{
	SettingsComponent build();
}
