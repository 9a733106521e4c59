/*
 * Gson maps "error" and "result"; result keeps the masks in the order the server sent them.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the registration number masks dictionary.
 */
public final class HelperRegNum {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public List<RegNumMask> result;
}
