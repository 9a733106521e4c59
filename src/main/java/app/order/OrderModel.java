/*
 * Immutable order summary holding route, payment, cost and time values, mostly as strings, with a
 * toString that renders every field by name.
 */
package app.order;

import java.util.ArrayList;

public final class OrderModel {
    public final String routeDistance;
    /**
     * Payment method code; toString maps 1 to CASH, 2 to CARD and 3 to CONTRACTOR.
     */
    public final int paymentMethod;
    /**
     * Raw ArrayList whose element type this class doesn't fix; the caller's list is kept as given,
     * not copied.
     */
    public final ArrayList addressesList;
    public final boolean isSubsidised;
    public final String costModifier;
    public final String clientCost;
    public final String costByBonuses;
    public final String tariffShortTitle;
    public final String driverCost;
    public final String time;

    public OrderModel(String routeDistance,
                      int paymentMethod,
                      ArrayList addressesList,
                      boolean isSubsidised,
                      String costModifier,
                      String clientCost,
                      String costByBonuses,
                      String tariffShortTitle,
                      String driverCost,
                      String time) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.routeDistance = routeDistance;
        this.paymentMethod = paymentMethod;
        this.addressesList = addressesList;
        this.isSubsidised = isSubsidised;
        this.costModifier = costModifier;
        this.clientCost = clientCost;
        this.costByBonuses = costByBonuses;
        this.tariffShortTitle = tariffShortTitle;
        this.driverCost = driverCost;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrderModel(distanceToDispatch=");
        // The distanceToDispatch entry is always the literal null; no field feeds it.
        sb.append((Object) null);
        sb.append(", routeDistance=");
        sb.append(routeDistance);
        sb.append(", paymentMethod=");
        int paymentMethod = this.paymentMethod;
        // Any code outside 1 to 3, such as 0, prints the text null; paymentMethod 2, for example,
        // prints CARD.
        sb.append(paymentMethod != 1 ? paymentMethod != 2 ? paymentMethod != 3 ? "null" : "CONTRACTOR" : "CARD" : "CASH");
        sb.append(", addressesList=");
        sb.append(addressesList);
        sb.append(", isSubsidised=");
        sb.append(isSubsidised);
        sb.append(", costModifier=");
        sb.append(costModifier);
        sb.append(", clientCost=");
        sb.append(clientCost);
        sb.append(", costByBonuses=");
        sb.append(costByBonuses);
        sb.append(", tariffShortTitle=");
        sb.append(tariffShortTitle);
        sb.append(", driverCost=");
        sb.append(driverCost);
        sb.append(", time=");
        return sb.append(time).append(")").toString();
    }
}
