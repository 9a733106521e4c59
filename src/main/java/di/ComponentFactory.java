/*
 * Carries the app graph and an int kind as two immutable fields, with no logic of its own. The
 * component is built elsewhere from them.
 */
package di;

import app.wiring.AppComponent;

/**
 * The factory of a screen's component that Home's driver component hands out (about, debug,
 * options, certificate, news). It holds only the graph and its kind; Home's view builds the
 * component from them, picking the component's index by the kind.
 */
public final class ComponentFactory {
    public final int kind;
    public final AppComponent appComponent;

    public ComponentFactory(AppComponent appComponent, int kind) {
        this.kind = kind;
        this.appComponent = appComponent;
    }
}
