/*
 * Asks with a request key; buildParams adds RequestKey to the base map only when requestKey is not
 * null.
 */
package app.network.payment;

import java.util.HashMap;

public final class GetAddCardStateRequest extends PaymentRequest {
    public String requestKey;

    public GetAddCardStateRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("RequestKey", this.requestKey, params);
        return params;
    }
}
