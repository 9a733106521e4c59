/*
 * Carries a payment id, sent in its string form, and a rebill id; buildParams adds them after the
 * base terminal key and token.
 */
package app.network.payment;

import java.util.HashMap;

public final class RebillRequest extends PaymentRequest {
    public Long paymentId;
    public String rebillId;

    public RebillRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("PaymentId", this.paymentId.toString(), params);
        PaymentRequest.putIfNotNull("RebillId", this.rebillId, params);
        return params;
    }
}
