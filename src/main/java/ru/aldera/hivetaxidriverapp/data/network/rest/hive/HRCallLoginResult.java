/*
 * Gson reads only the "error" key, so a null error is the whole signal of success.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a registration with a chosen way of confirmation; without an error the confirmation
 * was started.
 */
public final class HRCallLoginResult {
    @SerializedName("error")
    public HRError error;
}
