/*
 * One listener class for the ObnoBex screen's toolbar right button, its DebugListener callback and
 * swipe-to-refresh. Every action goes through the view's viewModel cast to ObnoBexPresenter.
 * onClick branches on variant: 0 routes to history with a null argument, and any other value calls
 * isCacheable on the router. onRefresh ignores variant and asks the presenter to reload with true.
 */
package app.obnobex;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inputmask.DebugListener;
import toolbar.RightButtonListener;

import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter;
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexView;

public final class ObnoBexListener implements RightButtonListener, DebugListener, SwipeRefreshLayout.OnRefreshListener {
    // selects which action onClick performs
    public final int variant;
    public final ObnoBexView view;

    public ObnoBexListener(ObnoBexView obnoBexView, int i) {
        this.variant = i;
        this.view = obnoBexView;
    }

    @Override
    public final void onClick() {
        ObnoBexView obnoBexView = this.view;
        switch (this.variant) {
            case 0:
                int i = ObnoBexView.DEFAULT_STATE;
                ((ObnoBexRouter) ((ObnoBexPresenter) obnoBexView.viewModel).getRouter()).routeToHistory(null);
                return;
            default:
                int i2 = ObnoBexView.DEFAULT_STATE;
                ((ObnoBexRouter) ((ObnoBexPresenter) obnoBexView.viewModel).getRouter()).isCacheable();
                return;
        }
    }

    @Override
    public final void onRefresh() {
        int i = ObnoBexView.DEFAULT_STATE;
        ((ObnoBexPresenter) this.view.viewModel).reload(true);
    }
}
