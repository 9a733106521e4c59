/*
 * Gson maps the "error" and "result" keys onto these fields, and a reply missing either key leaves
 * that field null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the fleets dictionary.
 */
public final class DriverAppRestApi {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public List<ItemDriverAppRestApi> result;
}
