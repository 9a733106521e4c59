/*
 * Carries an order as Gson reads it from the socket. Every field but id is boxed or an object, so
 * a field the server left out stays null, and a merge can tell it apart from a real zero or false.
 * Times such as indicateDt, time and panicDt stay the server's strings, and money stays
 * BigDecimal. The nested DriverTariff, route and parameters objects follow the same rule: absent
 * means null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order as the server sends it in order views and offers. Apart from the id, every field may
 * be absent in an update, so only the fields present are merged into the stored order.
 */
public final class WS_Order {
    /**
     * id is a primitive long, so it is always a number; an order sent without an id reads as 0.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("sourceId")
    public Integer sourceId;
    @SerializedName("carOptions")
    public List<WS_TariffOption> carOptions;
    @SerializedName("loyaltyProgram")
    public LoyaltyProgramDataDTO loyaltyProgram;
    @SerializedName("preorder")
    public Boolean preorder;
    @SerializedName("distance")
    public Float distance;
    @SerializedName("routeModificationAllowed")
    public Boolean routeModificationAllowed;
    @SerializedName("costModifier")
    public ModifierValue costModifier;
    @SerializedName("indicateDt")
    public String indicateDt;
    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;
    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;
    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;
    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;
    @SerializedName("time")
    public String time;
    @SerializedName("status")
    public Integer status;
    @SerializedName("route")
    public WS_Route route;
    @SerializedName("departmentId")
    public Long departmentId;
    @SerializedName("contact")
    public WS_Contact contact;
    @SerializedName("callState")
    public WS_NotificationStatus callState;
    @SerializedName("messageState")
    public WS_NotificationStatus messageState;
    /**
     * The cost fields are BigDecimal, so sums keep their exact decimal digits.
     */
    @SerializedName("driverCost")
    public BigDecimal driverCost;
    @SerializedName("driverTariff")
    public DriverTariff driverTariff;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("parameters")
    public WS_OrderParameters parameters;
    @SerializedName("isDeclineAllowed")
    public Boolean isDeclineAllowed;
    @SerializedName("panicDt")
    public String panicDt;
    @SerializedName("clientCost")
    public BigDecimal clientCost;
    @SerializedName("costType")
    public String costType;

    /**
     * The driver's share of the order cost: a fixed sum or a percent of the distance cost.
     */
    public static final class DriverTariff {
        /**
         * fixed, percent and undefined are boxed, so each one is null when the server leaves it
         * out; op stays the server's string.
         */
        @SerializedName("fixed")
        public BigDecimal fixed;
        @SerializedName("percent")
        public BigDecimal percent;
        @SerializedName("op")
        public String op;
        @SerializedName("undefined")
        public Boolean undefined;
    }
}
