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

    public static final class Credentials {
        @SerializedName("identity")
        public String identity;
        @SerializedName("secret")
        public String secret;
    }
}
