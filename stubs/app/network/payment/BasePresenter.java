// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package app.network.payment, named from its use in the tree's copy of the SDK's request
// builder (PaymentRequestWrapper), which no app code builds: the base of a request builder. It keeps
// the terminal's password and key, and its checks reject a missing or empty value, or a negative
// number, naming the field.
package app.network.payment;

public abstract class BasePresenter {
    public final String password;
    public final String terminalKey;

    public BasePresenter(String password, String terminalKey) {
        this.password = password;
        this.terminalKey = terminalKey;
    }

    public abstract PaymentRequest getRequest();

    /** Checks the request's fields with the checks below. */
    public abstract void addRequestFields();

    public static void addField(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException(name + " is empty");
        }
    }

    public static void addRequiredField(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " is null");
        }
    }

    public static void addLongField(String name, Long value) {
        if (value == null || value < 0) {
            throw new IllegalStateException(name + " must be zero or positive");
        }
    }
}
