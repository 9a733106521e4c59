/*
 * fleetId is a boxed Long, so a reply without it leaves null rather than zero.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

/**
 * A fleet the driver can register with.
 */
public final class ItemDriverAppRestApi {
    @SerializedName("fleetId")
    public Long fleetId;
    @SerializedName("name")
    public String name;
}
