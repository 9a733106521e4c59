package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentStatus;

/**
 * Gson model of an order status reply with payment id, status and order id. Only the PaymentStatus
 * can be read.
 */
public final class OrderStatusResponse extends BaseResponse {

    @SerializedName("PaymentId")
    private Long paymentId;

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("OrderId")
    private String orderId;

    public OrderStatusResponse() {
        super(0, 0);
    }

    public final PaymentStatus getStatus() {
        return this.status;
    }
}
