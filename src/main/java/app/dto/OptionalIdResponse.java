/*
 * The same shape as IdResponse: an error and an ItemId result.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to a driver resubmit; the id may be absent.
 */
public final class OptionalIdResponse {
    @SerializedName("error")
    public HRError error;
    /**
     * Null when the reply has no result key, so check it before reading.
     */
    @SerializedName("result")
    public ItemId result;
}
