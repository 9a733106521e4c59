/*
 * Holds the parameters of an order. Every field is boxed or an object, so an absent one stays null
 * and an update can skip it. check and contractorCheck share the WS_TariffCheck shape, and the
 * second one is for the contractor's side.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The "parameters" object of an order; every field may be absent in an update.
 */
public final class WS_OrderParameters {
    @SerializedName("comment")
    public String comment;
    @SerializedName("check")
    public WS_TariffCheck check;
    @SerializedName("contractorCheck")
    public WS_TariffCheck contractorCheck;
    @SerializedName("enabledSmsNotification")
    public Boolean enabledSmsNotification;
    @SerializedName("tariff")
    public WS_Tariff tariff;
    @SerializedName("payWithBonuses")
    public BigDecimal payWithBonuses;
    @SerializedName("subsidised")
    public Boolean subsidised;
    /**
     * The overrides are boxed Longs, null when absent, which a reader must keep apart from an
     * override of 0.
     */
    @SerializedName("includedTimeOverride")
    public Long includedTimeOverride;
    @SerializedName("includedDistanceOverride")
    public Long includedDistanceOverride;
    @SerializedName("paymentMethodConfirmationStateValue")
    public String paymentMethodConfirmationStateValue;
    @SerializedName("paymentMethodConfirmationTimeout")
    public String paymentMethodConfirmationTimeout;
    @SerializedName("passengerIsComing")
    public Boolean passengerIsComing;
}
