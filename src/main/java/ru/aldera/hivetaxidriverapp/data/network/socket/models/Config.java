/*
 * Gson maps each key to its field by name; the value fields are boxed types, so the ones the
 * server leaves out stay null and mark the unused slots.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * One session config value; only the field of its type is set.
 */
public final class Config {
    @SerializedName("name")
    public String name;
    @SerializedName("numberValue")
    public Double numberValue;
    @SerializedName("stringValue")
    public String stringValue;
    @SerializedName("booleanValue")
    public Boolean booleanValue;
    @SerializedName("dateValue")
    public String dateValue;
}
