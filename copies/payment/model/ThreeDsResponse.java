/*
 * Gson model of a 3-D Secure reply for a card request. getThreeDsData derives a ThreeDsData from
 * the status and caches it in a transient field.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentStatus;
import models.ThreeDsData;

public class ThreeDsResponse extends BaseResponse {

    @SerializedName("RequestKey")
    private String requestKey;

    @SerializedName("CardId")
    private String cardId;

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("CustomerKey")
    private String customerKey;

    @SerializedName("RebillId")
    private String rebillId;

    @SerializedName("ACSUrl")
    private String acsUrl;

    @SerializedName("MD")
    private String md;

    @SerializedName("PaReq")
    private String paReq;

    public transient ThreeDsData threeDsInfo;

    public ThreeDsResponse() {
        super(0, 0);
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getRequestKey() {
        return this.requestKey;
    }

    public final PaymentStatus getStatus() {
        return this.status;
    }

    public final ThreeDsData getThreeDsData() {
        if (this.threeDsInfo == null) {
            // Unlike PaymentStatusResponse, this builds from requestKey rather than a payment id,
            // and it never throws.
            if (this.status == PaymentStatus.THREE_DS_CHECKING) {
                this.threeDsInfo = new ThreeDsData(this.requestKey, this.acsUrl, this.md, this.paReq);
            } else {
                // Every status other than THREE_DS_CHECKING, null included, yields the shared
                // EMPTY value.
                this.threeDsInfo = ThreeDsData.EMPTY;
            }
        }
        return this.threeDsInfo;
    }
}
