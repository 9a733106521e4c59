/*
 * Order validation failures: empty driver, empty amount, invalid amount.
 */
package app.order.validation;

public enum OrderValidationError {
    EMPTY_DRIVER, EMPTY_AMOUNT, INVALID_AMOUNT;
}
