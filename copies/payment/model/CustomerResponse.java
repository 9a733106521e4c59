/*
 * Gson model of a customer reply that holds request and customer keys and exposes only the request
 * key.
 */
package payment.model;

import com.google.gson.annotations.SerializedName;

public class CustomerResponse extends BaseResponse {

    @SerializedName("RequestKey")
    private String requestKey;

    @SerializedName("CustomerKey")
    private String customerKey;

    public CustomerResponse() {
        super(0, 0);
    }

    public final String getRequestKey() {
        return this.requestKey;
    }
}
