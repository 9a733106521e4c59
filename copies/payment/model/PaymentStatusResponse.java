/*
 * Gson model of a payment status reply that adds 3-D Secure fields to the base reply.
 * getThreeDsData turns the status into a ThreeDsData once and caches it in a transient field, so
 * later calls skip the status check.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentStatus;
import models.ThreeDsData;

import ru.tinkoff.acquiring.sdk.AcquiringSdkException;

public final class PaymentStatusResponse extends BaseResponse {

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("PaymentId")
    private Long paymentId;

    @SerializedName("Amount")
    private Long amount;

    @SerializedName("ACSUrl")
    private String acsUrl;

    @SerializedName("MD")
    private String md;

    @SerializedName("PaReq")
    private String paReq;
    /**
     * transient keeps the derived value out of Gson and Java serialization.
     */
    public transient ThreeDsData threeDsData;

    public PaymentStatusResponse() {
        super(0, 0);
    }

    public final ThreeDsData getThreeDsData() {
        if (threeDsData == null) {
            PaymentStatus currentStatus = status;
            // CONFIRMED and AUTHORIZED both map to the shared ThreeDsData.EMPTY.
            if (currentStatus == PaymentStatus.CONFIRMED || currentStatus == PaymentStatus.AUTHORIZED) {
                threeDsData = ThreeDsData.EMPTY;
            } else if (currentStatus == PaymentStatus.THREE_DS_CHECKING) {
                // Only THREE_DS_CHECKING builds real data, from the numeric paymentId, acsUrl, md
                // and paReq.
                threeDsData = new ThreeDsData(paymentId, acsUrl, md, paReq);
            } else {
                // Any other status, null included, throws and caches nothing, so each later call
                // throws again. A null status, for example, gives the message "incorrect
                // PaymentStatus null".
                IllegalStateException cause = new IllegalStateException("incorrect PaymentStatus " + status);
                throw new AcquiringSdkException(cause.getMessage(), cause);
            }
        }
        return threeDsData;
    }
}
