/*
 * Builds the attach-card parameter map: card data and request key at top level, plus a nested DATA
 * map for extra fields and the email.
 */
package app.network.payment;

import java.util.HashMap;
import java.util.Map;

public final class AttachCardRequest extends PaymentRequest {
    public String cardData;
    public String requestKey;
    public String email;
    public Map data;

    public AttachCardRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("CardData", this.cardData, params);
        PaymentRequest.putIfNotNull("RequestKey", this.requestKey, params);
        // DATA is sent when data is set or email is non-empty. Email is written after the copied
        // entries, so it overrides any Email in data, and it may be null when only data is set.
        if (this.data != null || (this.email != null && this.email.length() != 0)) {
            HashMap<String, Object> details = new HashMap<>();
            if (this.data != null) {
                details.putAll(this.data);
            }

            details.put("Email", this.email);
            params.put("DATA", details);
        }

        return params;
    }
}
