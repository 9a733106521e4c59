package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import timeformat.Preconditions;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import app.ui.util.DateUtils;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public final class WS_ActivationInfo {
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("ordersLeft")
    public Integer ordersLeft;
    @SerializedName("activationId")
    public String activationId;
    @SerializedName("enableReturnTripButton")
    public Boolean enableReturnTripButton;

    @SerializedName("driverPlanId")
    public String driverPlanId;
    @SerializedName("driverPlanName")
    public String driverPlanName;
    @SerializedName("driverPlanDescription")
    public String driverPlanDescription;
    @SerializedName("driverPlanCost")
    public BigDecimal driverPlanCost;
    @SerializedName("driverPlanTimeBoundary")
    public String driverPlanTimeBoundary;
    @SerializedName("driverPlanOrderCountBoundary")
    public Integer driverPlanOrderCountBoundary;

    /**
     * Returns null only when the server sent no end date. Otherwise the offset-aware ISO parse
     * throws on a malformed string, and the result is the remaining time formatted from seconds,
     * or "--" once the end has passed.
     */
    public String getEndDate() {
        if (endDate == null)
            return null;

        long endTimeMillis = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(endDate).getMillis();
        DateTimeZone timeZone = DateUtils.timeZone;
        // Remaining time is measured from DateUtils.startedMillis, not the current clock. For
        // example, an end 90 000 ms after that start gives 90 seconds, while any end at or before
        // it gives "--".
        long diff = endTimeMillis - DateUtils.startedMillis;
        return (diff > 0) ? (String) Preconditions.fromSeconds(diff / 1000).text : "--";
    }

    /**
     * True as soon as any one plan detail beyond id and name is present, so a plan with only a
     * name shows no extra list.
     */
    public boolean isEnabledAddList() {
        return driverPlanDescription != null || driverPlanCost != null ||
                driverPlanTimeBoundary != null || driverPlanOrderCountBoundary != null;
    }

    /**
     * A missing flag counts as disabled.
     */
    public boolean isReturnTripEnabled() {
        return (enableReturnTripButton != null && enableReturnTripButton);
    }
}
