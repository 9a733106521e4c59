/*
 * Holds a card id and customer key and adds each non-null one to the base map, so the map has at
 * most the keys TerminalKey, Token, CardId and CustomerKey.
 */
package app.network.payment;

import java.util.HashMap;

public final class CardIdRequest extends PaymentRequest {
    public String cardId;
    public String customerKey;

    public CardIdRequest(String requestName) {
        super(requestName);
    }

    @Override
    public final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = super.buildParams();
        PaymentRequest.putIfNotNull("CardId", this.cardId, params);
        PaymentRequest.putIfNotNull("CustomerKey", this.customerKey, params);
        return params;
    }
}
