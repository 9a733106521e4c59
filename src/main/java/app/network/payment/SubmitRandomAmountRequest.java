/*
 * Sends a request key and an amount. Unlike the payment id classes, this class puts the amount in
 * the map as a Long, not as a string.
 */
package app.network.payment;

import java.util.HashMap;

public final class SubmitRandomAmountRequest extends PaymentRequest {
    public String requestKey;
    public Long amount;

    public SubmitRandomAmountRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("RequestKey", this.requestKey, params);
        PaymentRequest.putIfNotNull("Amount", this.amount, params);
        return params;
    }
}
