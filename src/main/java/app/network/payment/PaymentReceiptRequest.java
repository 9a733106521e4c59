/*
 * Builds receipt parameters from a payment id, sent as a string, and optional send-email, card
 * data and info-email strings.
 */
package app.network.payment;

import java.util.HashMap;
import java.util.HashSet;

public final class PaymentReceiptRequest extends PaymentRequest {
    public Long paymentId;
    public String sendEmail;
    public String cardData;
    public String infoEmail;

    public PaymentReceiptRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("PaymentId", this.paymentId.toString(), params);
        PaymentRequest.putIfNotNull("SendEmail", this.sendEmail, params);
        PaymentRequest.putIfNotNull("CardData", this.cardData, params);
        PaymentRequest.putIfNotNull("InfoEmail", this.infoEmail, params);
        return params;
    }

    @Override
    public final HashSet<String> getDataKeys() {
       HashSet<String> keys = new HashSet<>();
       keys.add("CardId");
       keys.add("CVV");
       return keys;
    }
}
