/*
 * Gson model that wraps an error and an ItemId result.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to a driver submit: the id that the confirmation then passes back.
 */
public final class IdResponse {
    @SerializedName("error")
    public HRError error;
    /**
     * Null if the reply carries no result key.
     */
    @SerializedName("result")
    public ItemId result;
}
