/*
 * Immutable holder for a driver plan's name, remaining order count and end date, all kept as
 * unparsed strings. equals and hashCode both use all three fields and allow nulls.
 */
package ride.model;

import java.util.Objects;

public final class DriverPlan {
    public final String driverPlanName;
    public final String ordersLeft;
    public final String endDate;

    public DriverPlan(String driverPlanName, String ordersLeft, String endDate) {
        this.driverPlanName = driverPlanName;
        this.ordersLeft = ordersLeft;
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DriverPlan)) return false;
        DriverPlan other = (DriverPlan) obj;
        return Objects.equals(driverPlanName, other.driverPlanName)
                && Objects.equals(ordersLeft, other.ordersLeft)
                && Objects.equals(endDate, other.endDate);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and each step multiplies the running result by 31. All three
        // null gives 0; only endDate set gives exactly endDate.hashCode().
        int result = driverPlanName != null ? driverPlanName.hashCode() : 0;
        result = 31 * result + (ordersLeft != null ? ordersLeft.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DriverPlan(driverPlanName=" + driverPlanName + ", ordersLeft=" + ordersLeft + ", endDate=" + endDate + ")";
    }
}
