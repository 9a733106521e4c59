/*
 * orderId forwards to withLongValue, and both return the builder so that setting the id and
 * calling build can chain.
 */
package app.lantaza;

import app.wiring.ProvidingFactory;

/**
 * Builds the waiting-for-payment (LantaZa) screen's component for one order: the order id first,
 * then build.
 */
public interface PaymentWaitingComponent {
    PaymentWaitingComponent withLongValue(long orderId);

    ProvidingFactory build();

    /** The name the callers use. */
    default PaymentWaitingComponent orderId(long orderId) {
        return withLongValue(orderId);
    }
}
