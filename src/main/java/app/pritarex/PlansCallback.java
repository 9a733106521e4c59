/*
 * A click listener that toggles one plan by key on the plans presenter, which it reaches through
 * the router's interactor.
 */
package app.pritarex;

import app.dialog.ClickListener;

import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter;

public final class PlansCallback implements ClickListener {

    /**
     * Picks the switch branch in onClick.
     */
    public final int kind;

    public final PritaRexRouter router;

    /**
     * The plan key handed to togglePlan.
     */
    public final String key;

    public PlansCallback(PritaRexRouter router, String key, int kind) {
        this.kind = kind;
        this.router = router;
        this.key = key;
    }

    @Override
    public final void onClick() {
        // Both kinds toggle the plan with the given key.
        switch (kind) {
        case 0:
            ((PritaRexPresenter)this.router.getInteractor().getPresenter()).togglePlan(key);
            break;
        default:
            ((PritaRexPresenter)this.router.getInteractor().getPresenter()).togglePlan(key);
            break;
        }
    }

}
