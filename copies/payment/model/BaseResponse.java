/*
 * Shared base for the payment replies that Gson fills in. It maps the ErrorCode, TerminalKey,
 * Success, Message and Details JSON keys onto private fields and exposes read-only getters.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("ErrorCode")
    private String errorCode;

    @SerializedName("TerminalKey")
    private String terminalKey;

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Message")
    private String message;

    public BaseResponse() {
    }

    // Starts as a successful response with error code "0"
    public BaseResponse(int mask) {
        // mask is not read, and only these two fields move off their defaults.
        this.errorCode = "0";
        this.success = true;
    }

    /**
     * Neither argument is read, so every field keeps its default: null strings and success false.
     * Every subclass here except ItemsResponse starts from this constructor.
     */
    public BaseResponse(int mask, int marker) {
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final String getMessage() {
        return this.message;
    }

    @SerializedName("Details")
    private String details;

    public final String getDetails() {
        return this.details;
    }
}
