/*
 * Sends one payment id, turned into its decimal string before it goes in the map, so 42L is sent
 * as "42".
 */
package app.network.payment;

import java.util.HashMap;

public final class PaymentIdRequest extends PaymentRequest {
    public Long paymentId;

    public PaymentIdRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("PaymentId", this.paymentId.toString(), params);
        return params;
    }
}
