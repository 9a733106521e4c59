package ru.aldera.hivetaxidriverapp.data.network.socket.models;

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
     * throws on a malformed string, and the result is the remaining time as HH:mm, or "--" once
     * the end has passed.
     */
    public String getEndDate() {
        if (endDate == null)
            return null;

        long endTimeMillis = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(endDate).getMillis();
        DateTimeZone timeZone = DateUtils.timeZone;
        // Remaining time is measured from DateUtils.startTimeMillis, not the current clock. For
        // example, an end 5 400 000 ms after that start gives "01:30", while any end at or before
        // it gives "--".
        long diff = endTimeMillis - DateUtils.startTimeMillis;
        return (diff > 0) ? DateUtils.formatMinutesAsClock((int) (diff / 60000)) : "--";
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
