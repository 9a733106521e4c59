/*
 * Immutable pairing of an enabled flag with the MainRouter it refers to.
 */
package app.main;

import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter;

public final class RouterState {

    public final boolean enabled;

    public final MainRouter router;

    public RouterState(boolean enabled, MainRouter mainRouter) {
        this.enabled = enabled;
        this.router = mainRouter;
    }
}
