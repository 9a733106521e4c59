/*
 * Enumerates the two payment providers the app distinguishes.
 */
package payment;

public enum PaymentProvider {
    QIWI,
    TINKOFF;
}
