package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentStatus;

/**
 * Gson model of payment details with status, amount, order id and payment id. Only the numeric
 * payment id can be read.
 */
public final class PaymentDetailsResponse extends BaseResponse {

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("Amount")
    private Long amount;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("PaymentId")
    private Long paymentId;

    public PaymentDetailsResponse() {
        super(0, 0);
    }

    public final Long getPaymentId() {
        return this.paymentId;
    }
}
