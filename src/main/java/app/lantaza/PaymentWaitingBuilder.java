/*
 * Only paymentWaitingBuilder must be implemented. The three other names delegate to it, so each
 * returns exactly what that one returns, whether a new builder or a shared one.
 */
package app.lantaza;

/**
 * A parent component that opens the waiting-for-payment (LantaZa) screen; the callers know the
 * builder under several names.
 */
public interface PaymentWaitingBuilder {
    PaymentWaitingComponent paymentWaitingBuilder();

    default PaymentWaitingComponent lantaZaBuilder() {
        return paymentWaitingBuilder();
    }

    default PaymentWaitingComponent paymentWaitingComponent() {
        return paymentWaitingBuilder();
    }

    default PaymentWaitingComponent getComponentBuilder() {
        return paymentWaitingBuilder();
    }
}
