/*
 * Gson model of a charge reply with status, payment id, order id, amount and card id. It derives a
 * PaymentData on demand.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentData;
import models.PaymentStatus;

public final class ChargeResponse extends BaseResponse {

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("PaymentId")
    private Long paymentId;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("Amount")
    private Long amount;

    @SerializedName("CardId")
    private String cardId;
    /**
     * transient keeps this cached value out of both Gson and Java serialization.
     */
    public transient PaymentData paymentData;

    public ChargeResponse() {
        super(0, 0);
    }

    public final PaymentData getPaymentData() {
        if (paymentData == null) {
            // Built once from cardId, paymentId and the inherited error code, after which later
            // calls return the same object.
            paymentData = new PaymentData(cardId, paymentId, getErrorCode());
        }
        return paymentData;
    }
}
