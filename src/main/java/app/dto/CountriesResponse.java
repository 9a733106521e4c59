/*
 * Gson model of the countries reply: an error object and a list under result.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to the countries dictionary.
 */
public final class CountriesResponse {
    @SerializedName("error")
    public HRError error;
    /**
     * Null when the result key is missing from the JSON.
     */
    @SerializedName("result")
    public List<Country> countries;
}
