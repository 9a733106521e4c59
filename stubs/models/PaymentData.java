// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package models, named from its use in the tree's copy of the SDK's charge response
// (payment/model/ChargeResponse), which no app code reads: a charge's card, payment and error code,
// kept as given.
package models;

public final class PaymentData {
    public final String cardId;
    public final Long paymentId;
    public final String errorCode;

    public PaymentData(String cardId, Long paymentId, String errorCode) {
        this.cardId = cardId;
        this.paymentId = paymentId;
        this.errorCode = errorCode;
    }
}
