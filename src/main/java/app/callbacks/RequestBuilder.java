/*
 * Two abstract setters carry the inputs: setUserId takes the order id and setFilter takes the
 * receipt. Every other setter name is a default that forwards to one of them, so order and orderId
 * store the id, and receipt, arguments and onClose all store the receipt.
 */
package app.callbacks;

import app.model4.Receipt;
import app.wiring.TimeoutModule;

/**
 * Builds the order finish screen's component (TimeoutModule) for an order id and an optional
 * receipt; the callers know the setters under several names.
 */
public interface RequestBuilder {
    RequestBuilder setUserId(Long orderId);

    RequestBuilder setFilter(Receipt receipt);

    /**
     * The build step; each implementer overrides one of buildTimeout and buildRequest, and the
     * other one calls it.
     */
    default TimeoutModule buildTimeout() {
        // The two build defaults call each other, so an implementer that overrides neither
        // recurses until the stack overflows.
        return buildRequest();
    }

    default TimeoutModule buildRequest() {
        return buildTimeout();
    }

    default RequestBuilder order(Long orderId) {
        return setUserId(orderId);
    }

    default RequestBuilder orderId(Long orderId) {
        return setUserId(orderId);
    }

    default RequestBuilder receipt(Receipt receipt) {
        return setFilter(receipt);
    }

    default RequestBuilder arguments(Receipt receipt) {
        return setFilter(receipt);
    }

    default RequestBuilder onClose(Receipt receipt) {
        return setFilter(receipt);
    }
}
