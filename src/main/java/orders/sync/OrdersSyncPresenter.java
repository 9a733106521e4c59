package orders.sync;

/**
 * What the history component (HistoryComponent.getPresenter2) hands out for the order history
 * list; its implementation is the OrdersSyncBuilder.
 */
public interface OrdersSyncPresenter {
}
