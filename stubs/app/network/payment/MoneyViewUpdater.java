// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package app.network.payment, named from its use in the tree's copy of the SDK's request
// builder (PaymentRequestWrapper, type 7), which no app code builds: a request for an order's
// amount, kept as given (the copy only checks them).
package app.network.payment;

public final class MoneyViewUpdater extends PaymentRequest {
    public String orderId;
    public Long amount;

    public MoneyViewUpdater(String requestName) {
        super(requestName);
    }
}
