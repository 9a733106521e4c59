/*
 * Gson model of a card status reply with card id, PaymentStatus, request key and rebill id. Only
 * the card id and status can be read.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import models.PaymentStatus;

public class CardStatusResponse extends BaseResponse {

    @SerializedName("CardId")
    private String cardId;

    @SerializedName("Status")
    private PaymentStatus status;

    @SerializedName("RequestKey")
    private String requestKey;

    @SerializedName("RebillId")
    private String rebillId;

    public CardStatusResponse() {
        super(0, 0);
    }

    public final String getCardId() {
        return this.cardId;
    }

    /**
     * Returns null when the reply carried no Status key.
     */
    public final PaymentStatus getStatus() {
        return this.status;
    }
}
