/*
 * Declares four view callbacks for the hive taximeter screen, plus four default methods that
 * forward to them under the names the finish-order decision calls. An implementer writes only the
 * four abstract methods. Overriding a default would make its two names behave differently.
 */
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

    // The same answers under the names ButtonUi.updateDriverOffer uses when it decides how an
    // order is finished: straight to the finish, through the address choice, or with an error.

    /** No location fix. */
    default void onLocationUnavailable() {
        showGpsUnavailable();
    }

    /** The order is finished at once (in the finish radius, or no destination correction). */
    default void hideOffer() {
        onQuanetroClick();
    }

    /** The driver picks the destination first; finishing is true for a single-stop order. */
    default void showOrderOffer(long orderId, boolean finishing) {
        // orderId passes through unchanged, and finishing arrives as validateFinish.
        onAddressSelected(orderId, finishing);
    }

    /** Outside the finish radius of the last point. */
    default void showDefaultOffer() {
        showFinishOrderError();
    }
}
