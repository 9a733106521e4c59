/*
 * Gson model of a card reply with request key, customer key, rebill id and a CardId. Here the
 * CardId is kept as a String, unlike the Long in CardDataResponse.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

public class CardResponse extends BaseResponse {

    @SerializedName("RequestKey")
    private String requestKey;

    @SerializedName("CustomerKey")
    private String customerKey;

    @SerializedName("CardId")
    private String cardId;

    @SerializedName("RebillId")
    private String rebillId;

    public CardResponse() {
        super(0, 0);
    }

    public final String getCardId() {
        return this.cardId;
    }
}
