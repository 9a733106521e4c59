/*
 * Holds the add-card call's customer key and check type, and adds each one that is not null to the
 * terminal key and token map from the base class.
 */
package app.network.payment;

import java.util.HashMap;

public final class AddCardRequest extends PaymentRequest {
    public String customerKey;
    public String checkType;

    public AddCardRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("CustomerKey", this.customerKey, params);
        PaymentRequest.putIfNotNull("CheckType", this.checkType, params);
        return params;
    }
}
