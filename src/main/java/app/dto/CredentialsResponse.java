/*
 * Gson model of the confirmation reply: an error and a nested credentials object.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to the driver confirmation: the identity and secret the session signs its requests with.
 */
public final class CredentialsResponse {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public Credentials result;

    /**
     * A static nested class, so Gson can build it without an outer instance. A key missing from
     * the JSON leaves its field null.
     */
    public static final class Credentials {
        @SerializedName("identity")
        public String identity;
        @SerializedName("secret")
        public String secret;
        // The account's kind, "worker" or "car" (a car signs in with call sign and PIN): the
        // value Session.auth sends back as its owner. Guessed: the login reply's field is unknown.
        @SerializedName("owner")
        public String owner;
    }
}
