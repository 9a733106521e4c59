/*
 * Gson model of a card record. It holds a numeric CardId, a CardStatus and a CustomerKey on top of
 * the base reply fields.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import models.CardStatus;

public final class CardDataResponse extends BaseResponse {

    @SerializedName("CardId")
    private Long cardId;

    @SerializedName("Status")
    private CardStatus status;

    @SerializedName("CustomerKey")
    private String customerKey;

    public CardDataResponse() {
        super(0, 0);
    }
}
