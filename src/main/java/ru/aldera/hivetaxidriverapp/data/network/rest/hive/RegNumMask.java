/*
 * maskId is a primitive int, so Gson can never leave it null; a missing key gives the int default
 * instead.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

/**
 * A registration number mask: its id selects the plate layouts, its name is shown.
 */
public final class RegNumMask {
    @SerializedName("maskId")
    public int maskId;
    @SerializedName("maskName")
    public String maskName;
}
