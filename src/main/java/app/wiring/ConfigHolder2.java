package app.wiring;

import app.map.ButtonUi;
import app.settings.SettingsInteractor;

/**
 * Holds a settings interactor that the caller fills in later; the kind is fixed at construction.
 */
public final class ConfigHolder2 {
    /**
     * Left unassigned by both constructors, so it stays null until set from outside.
     */
    public SettingsInteractor holder;
    public final int kind;
    public final AppComponent owner;

    // Only the graph and the kind are kept; the other arguments are ignored.
    public ConfigHolder2(AppComponent owner, SessionComponent3 scope, ServiceComponent4 context, ComponentBuilder2 response, ButtonUi screenComponent, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public ConfigHolder2(AppComponent owner, AppComponent3 dependencies, AppComponent2 flowComponent, Object featureComponent, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The session settings component's form (ComponentFactory.getSettings / getSession). */
    public ConfigHolder2(AppComponent owner, SessionComponent3 scope, ServiceComponent4 context, ComponentBuilder2 response, ComponentFactory settingsComponent, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
