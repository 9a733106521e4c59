/*
 * Wraps one payment request object chosen by an integer type and feeds its fields to BasePresenter
 * helpers. The type is fixed in the constructor, and getRequest and addRequestFields both switch
 * on it to cast request to the matching subclass, so type and the request's class must agree. The
 * first constructor builds the request itself. The second leaves request for the caller to assign
 * before either method runs.
 */
package app.network.payment;

public final class PaymentRequestWrapper extends BasePresenter {
    // selects which request subclass this wrapper holds
    public final int type;
    public PaymentRequest request;

    public PaymentRequestWrapper(String server, String authToken, int type) {
        super(server, authToken);
        this.type = type;

        // Only types 1, 4 and 9 get their own request class here; 0 and every other value fall to
        // the default and get an AddCardRequest named "AddCard".
        switch (type) {
            case 1:
                request = new AttachCardRequest("AttachCard");
                break;
            case 4:
                request = new GetAddCardStateRequest("GetAddCardState");
                break;
            case 9:
                request = new SubmitRandomAmountRequest("SubmitRandomAmount");
                break;
            default:
                request = new AddCardRequest("AddCard");
                break;
        }
    }

    /**
     * The boolean is not read. This constructor skips the switch, so request stays null until the
     * caller sets it, and it is the only way here to pair types 2, 3 and 5 to 8 with their own
     * classes.
     */
    public PaymentRequestWrapper(String server, String authToken, int type, boolean extra) {
        super(server, authToken);
        this.type = type;
    }

    @Override
    public final PaymentRequest getRequest() {
        // The cast only checks that request has the class the type names; any type above 8,
        // including 9, is read as a SubmitRandomAmountRequest.
        switch (type) {
            case 0:
                return (AddCardRequest) request;
            case 1:
                return (AttachCardRequest) request;
            case 2:
                return (RebillRequest) request;
            case 3:
                return (PaymentReceiptRequest) request;
            case 4:
                return (GetAddCardStateRequest) request;
            case 5:
               return (CustomerKeyRequest) request;
            case 6:
               return (PaymentIdRequest) request;
            case 7:
               return (MoneyViewUpdater) request;
            case 8:
               return (CardIdRequest) request;
            default:
               return (SubmitRandomAmountRequest) request;
        }
    }

    @Override
    public final void addRequestFields() {
        // addLongField takes the label first and the value second, while addField and
        // addRequiredField take the value first. Labels here such as "Payment ID" differ from the
        // keys buildParams uses, such as "PaymentId".
        switch (type) {
            case 0:
                AddCardRequest addCardRequest = (AddCardRequest) request;
                BasePresenter.addField(addCardRequest.customerKey, "CustomerKey");
                BasePresenter.addRequiredField(addCardRequest.checkType, "CheckType");
                break;
            case 1:
                AttachCardRequest attachCardRequest = (AttachCardRequest) request;
                BasePresenter.addField(attachCardRequest.cardData, "CardData");
                BasePresenter.addField(attachCardRequest.requestKey, "RequestKey");
                break;
            case 2:
                RebillRequest rebillRequest = (RebillRequest) request;
                BasePresenter.addLongField("Payment ID", rebillRequest.paymentId);
                BasePresenter.addField(rebillRequest.rebillId, "Rebill ID");
                break;
            case 3:
                PaymentReceiptRequest paymentReceiptRequest = (PaymentReceiptRequest) request;
                BasePresenter.addLongField("Payment ID", paymentReceiptRequest.paymentId);
                BasePresenter.addField(paymentReceiptRequest.cardData, "Card data");
                break;
            case 4:
                BasePresenter.addField(((GetAddCardStateRequest) request).requestKey, "RequestKey");
                break;
            case 5:
                BasePresenter.addField(((CustomerKeyRequest) request).customerKey, "Customer key");
                break;
            case 6:
                BasePresenter.addLongField("Payment ID", ((PaymentIdRequest) request).paymentId);
                break;
            case 7:
                MoneyViewUpdater order = (MoneyViewUpdater) request;
                BasePresenter.addField(order.orderId, "Order ID");
                BasePresenter.addLongField("Amount", order.amount);
                break;
            case 8:
                CardIdRequest data = (CardIdRequest) request;
                BasePresenter.addField(data.cardId, "Card id");
                BasePresenter.addField(data.customerKey, "Customer key");
                break;
            // Types 9 and up land here; besides type 0, it is the only branch that uses
            // addRequiredField.
            default:
                SubmitRandomAmountRequest amountRequest = (SubmitRandomAmountRequest) request;
                BasePresenter.addRequiredField(amountRequest.requestKey, "RequestKey");
                BasePresenter.addLongField("Amount", amountRequest.amount);
                break;
        }
    }
}
