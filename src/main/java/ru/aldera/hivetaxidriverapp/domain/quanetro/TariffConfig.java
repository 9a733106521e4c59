/*
 * Holds tariff parameters read by Gson under short keys, with two pricing functions that each
 * driving step integrates. The functions either arrive ready in the data or are built from raw
 * fixed values by prepareFunctions, which has to run before they are used.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

public final class TariffConfig extends QuanetroParams {
    @SerializedName("a5")
    public Float rawFirstFixed;
    @SerializedName("a6")
    public Float rawSecondFixed;
    @SerializedName("a12")
    public TariffFunction firstFunction;
    @SerializedName("a13")
    public TariffFunction secondFunction;
    @SerializedName("a1")
    public int kind;
    @SerializedName("a2")
    public float rate;
    @SerializedName("a3")
    public int limit;
    @SerializedName("a7")
    public float distanceRate;
    @SerializedName("a8")
    public int threshold;
    @SerializedName("a9")
    public int speedLimitMode;
    @SerializedName("a11")
    public int speedLimit;
    @SerializedName("a10")
    public int waitingMode;
    @SerializedName("a4")
    public float speedRate;
    @SerializedName("a14")
    public Long extraId;

    public TariffConfig() {
        super(0);
        // New configs start with third at 2, the same value prepareFunctions sets.
        third = 2;
    }

    public TariffConfig(TariffConfig source) {
        super(0);
        // A null label becomes an empty string, and the function objects are shared with the
        // source, not rebuilt.
        this.label = source.label == null ? "" : source.label;
        this.second = source.second;
        this.kind = source.kind;
        this.rate = source.rate;
        this.limit = source.limit;
        this.firstFunction = source.firstFunction;
        this.secondFunction = source.secondFunction;
        this.distanceRate = source.distanceRate;
        this.speedLimitMode = source.speedLimitMode;
        this.waitingMode = source.waitingMode;
        this.speedLimit = source.speedLimit;
        this.speedRate = source.speedRate;
        this.threshold = source.threshold;
        this.third = source.third;
        this.extraId = source.extraId;
    }

    public final void prepareFunctions() {
        // Returns at once when third is non-null and a first function exists. Otherwise it
        // replaces both functions with constant ones, so a raw a5 of 3.0 becomes a function that
        // returns 3.0 at every point.
        if (third != null && firstFunction != null) {
            return;
        }
        third = 0x2;
        firstFunction = new TariffFunction(rawFirstFixed);
        secondFunction = new TariffFunction(rawSecondFixed);
        // Clearing the raw values leaves the functions as the only source of these prices.
        rawFirstFixed = null;
        rawSecondFixed = null;
    }
}
