/*
 * Describes one tariff: its id, short name, options, type code and a rounding flag. typeId may be
 * null in the payload, and getTypeId then supplies a default from the type constants.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_Tariff {

    public static final int TYPE_ID_FIX = 1;
    public static final int TYPE_ID_QUANETRO = 2;
    public static final int TYPE_ID_MAX = 3;

    @SerializedName("id")
    public long id;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("options")
    public List<WS_TariffOption> options;
    @SerializedName("typeId")
    public Integer typeId;
    @SerializedName("isCostRoundingDown")
    public Boolean isCostRoundingDown;

    public WS_Tariff() {
    }

    /**
     * A missing type is treated as the quanetro type, never the fixed one.
     */
    public int getTypeId() {
        return typeId != null ? typeId : TYPE_ID_QUANETRO;
    }
}
