package app.wiring;

import quanetro.QuanetroModule;

/**
 * The name the graph's builders and components use for the taximeter-hive module
 * (quanetro.QuanetroModule): ServiceComponent2 passes it to ChatProvider2 where that takes a
 * QuanetroModule.
 */
public final class SettingsBuilder extends QuanetroModule {
}
