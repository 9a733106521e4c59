/*
 * Adds the customer key, when it is not null, to the terminal key and token map that the base
 * class builds.
 */
package app.network.payment;

import java.util.HashMap;

public final class CustomerKeyRequest extends PaymentRequest {
    public String customerKey;

    public CustomerKeyRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("CustomerKey", this.customerKey, params);
        return params;
    }
}
