package app.topsheet;

/**
 * What the hive taximeter screen asks of its view: the taximeter button, the GPS and finish-order
 * messages, and the choice of an order's address.
 */
public interface QuanetroViewContract {
    void onQuanetroClick();

    void showGpsUnavailable();

    void showFinishOrderError();

    void onAddressSelected(long orderId, boolean validateFinish);
}
