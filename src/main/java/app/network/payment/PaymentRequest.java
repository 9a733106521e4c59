/*
 * Base of the request classes here: a fixed request name plus terminal key and token. buildParams
 * puts the key and token in first, and subclasses call it before adding their own keys on top.
 */
package app.network.payment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class PaymentRequest {
    /**
     * One set is shared by every instance, and getDataKeys returns that set itself, so a change
     * made through one request shows in all of them.
     */
    public static final HashSet<String> dataKeys = new HashSet<>(Arrays.asList("DATA", "Receipt"));
    public final String requestName;
    public String terminalKey;
    public String token;

    public PaymentRequest(String requestName) {
        this.requestName = requestName;
    }

    public static void putIfNotNull(String key, Object value, HashMap<String, Object> params) {
        if (value != null) {
            params.put(key, value);
        }

    }

    public HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        putIfNotNull("TerminalKey", this.terminalKey, params);
        putIfNotNull("Token", this.token, params);
        return params;
    }

    public HashSet<String> getDataKeys() {
        return dataKeys;
    }
}
