/*
 * Order history component interface that, besides its presenter, supplies the builder for an
 * order's details screen.
 */
package orders.sync;

import app.wiring.HistoryOrderDetailsBuilder;
import app.common.PresenterProvider;

/**
 * Component of the order history screen for one date range (IntervalHolder, RangeHolder): its
 * presenter is the OrdersSession.
 */
public interface HistoryOrdersInteractor extends PresenterProvider {
    HistoryOrderDetailsBuilder orderDetailsBuilder();
}
