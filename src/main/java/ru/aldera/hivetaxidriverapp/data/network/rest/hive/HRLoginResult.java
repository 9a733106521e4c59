/*
 * Only the "error" key is mapped; Gson ignores any other key in the reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a registration by phone; without an error the confirmation code was sent.
 */
public final class HRLoginResult {
    @SerializedName("error")
    public HRError error;
}
