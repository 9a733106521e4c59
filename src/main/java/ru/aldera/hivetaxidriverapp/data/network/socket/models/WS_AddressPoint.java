/*
 * Holds the point-level details of an address: alias, external name and GeoJSON geometry, plus two
 * strings, name and info, that carry JSON. WS_Address decodes those two strings through
 * getHouseName and getInfo to build house, porch and flat text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class WS_AddressPoint {
    @SerializedName("id")
    public Long id;
    @SerializedName("alias")
    public String alias;
    @SerializedName("extName")
    public String extName;
    @SerializedName("info")
    public String info;
    @SerializedName("point")
    public GjPoint point;
    @SerializedName("name")
    public String name;
    @SerializedName("aliasTypeId")
    public Integer aliasTypeId;
    @SerializedName("typeName")
    public String typeName;

    /**
     * Parses the name string as JSON into house parts on every call. Any exception during parsing
     * yields null, so a malformed name is treated as absent.
     */
    public HouseName getHouseName() {
        try {
            return new Gson().fromJson(name, HouseName.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Info getInfo() {
        try {
            return new Gson().fromJson(info, Info.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getResourceIconAddress() {
        return aliasTypeId == null ? null : aliasTypeId;
    }

    public WS_AddressPoint() {

    }

    public WS_AddressPoint(GjPoint point) {
        this.point = point;
    }

    /**
     * GeoJSON point geometry with longitude first and latitude second. The values are narrowed
     * from double to float, which keeps about seven significant digits.
     */
    public static final class GjPoint {
        @SerializedName("type")
        public final String type = "Point";
        @SerializedName("coordinates")
        public final float[] coordinates;

        public GjPoint(double longitude, double latitude) {
            coordinates = new float[2];
            coordinates[0] = (float) longitude;
            coordinates[1] = (float) latitude;
        }
    }

    /**
     * Shape of the JSON carried in the info string. WS_Address reads only porch and flat from it.
     */
    public static final class Info {
        @SerializedName("comment")
        public String comment;
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
        @SerializedName("info")
        public String info;
    }

    public static final class HouseName {
        @SerializedName("lit")
        public String lit;
        @SerializedName("house")
        public String house;
        @SerializedName("viewHouse")
        public String viewHouse;
        @SerializedName("building")
        public String building;
        @SerializedName("housing")
        public String housing;
    }


}
