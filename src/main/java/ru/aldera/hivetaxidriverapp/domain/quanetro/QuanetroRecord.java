/*
 * Immutable value that Gson maps by the keys in its annotations. When built in code, every field
 * comes from the constructor except bonuses.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class QuanetroRecord {
    @SerializedName("id")
    public final long id;
    @SerializedName("quanetroInfo")
    public final String quanetroInfo;
    @SerializedName("quanetroInfoCont")
    public final String quanetroInfoCont;
    @SerializedName("time")
    public final int time;
    @SerializedName("costCorrection")
    public final BigDecimal costCorrection;

    @SerializedName("offlineDt")
    public final String offlineDt;

    @SerializedName("bonuses")
    public final Float bonuses;

    public QuanetroRecord(long id, String quanetroInfo, String quanetroInfoCont, int time, BigDecimal costCorrection, String offlineDt) {
        this.id = id;
        this.quanetroInfo = quanetroInfo;
        this.quanetroInfoCont = quanetroInfoCont;
        this.time = time;
        this.costCorrection = costCorrection;
        this.offlineDt = offlineDt;

        // The constructor takes no bonuses value, so records built here carry null bonuses, and
        // only Gson deserialization can fill it.
        bonuses = null;
    }
}
