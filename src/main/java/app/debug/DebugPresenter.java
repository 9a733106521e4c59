/*
 * Handles the debug screen's click by closing its router. The router is reached through the view's
 * presenter, which must be a DebugRouterHost or the cast throws.
 */
package app.debug;

import app.inputmask.DebugListener;

import ru.aldera.hivetaxidriverapp.ribs.debug.DebugRouter;
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugView;

public final class DebugPresenter implements DebugListener {
    public final DebugView view;
    /** The same view, under the name the crash rows use. */
    public final DebugView debugView;

    public DebugPresenter(DebugView view) {
        super();
        this.view = view;
        this.debugView = view;
    }

    @Override public void onClick() {
        ((DebugRouter)((DebugRouterHost)view.presenter).getRouter()).close();
    }
}
