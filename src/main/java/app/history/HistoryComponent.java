/*
 * Component interface that, besides PresenterProvider, hands out an OrdersSyncPresenter and a
 * DeferredBinding.
 */
package app.history;

import app.common.PresenterProvider;
import app.wiring.DeferredBinding;
import orders.sync.OrdersSyncPresenter;

public interface HistoryComponent extends PresenterProvider {
    OrdersSyncPresenter getPresenter2();

    DeferredBinding getInteractor();

}
