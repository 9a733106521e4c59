/*
 * Keeps the driver's orders in memory as FareCalculator objects. A list type picks where each one
 * lives: 0 scheduled, 1 offered, 2 in progress, 3 the single active slot. upsertOrder handles each
 * socket update. It finds the order by id in the given place or creates it, then copies every
 * non-null WS_Order field onto it. It also rebuilds its address items and stores new orders that
 * have at least one address. Lookups, counts and removals work on the same lists and are
 * synchronized on the store. The list getters return copies so callers can iterate without holding
 * the lock.
 */
package app.driver.orders;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.ISODateTimeFormat;

import app.ui.util.DateUtils;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;

public final class OrderStore {

    /**
     * New scheduled orders are appended, while new offered and in-progress orders are inserted at
     * the front (see upsertOrder).
     */
    public final ArrayList scheduledOrders;
    public final ArrayList offeredOrders;
    public final ArrayList inProgressOrders;
    /**
     * Holds list type 3. getOrdersByState wraps it in a one-element list so the id lookups can
     * treat it like the others.
     */
    public FareCalculator activeOrder;
    public final HashSet ignoredIds;

    public OrderStore() {
        scheduledOrders = new ArrayList();
        offeredOrders = new ArrayList();
        inProgressOrders = new ArrayList();
        ignoredIds = new HashSet();
    }

    /**
     * Any type other than 1, 2 or 3 clears the scheduled list.
     */
    public final synchronized void clearOrders(int listType) {
        if (listType == 3) {
            activeOrder = null;
        } else {
            (listType != 1 ? listType != 2 ? scheduledOrders : inProgressOrders : offeredOrders).clear();
        }
    }

    /**
     * Fields whose WS_Order value is null keep their old values, so an update patches an existing
     * order rather than replacing it. If the update carries a route with no addresses, null is
     * returned. A new order is then not stored, while an existing one keeps the fields already
     * copied above.
     */
    public final synchronized FareCalculator upsertOrder(WS_Order wsOrder, int listType) {
        // Every lookup in this class matches on the order id.
        FareCalculator orderCalc = findOrderById(listType, wsOrder.id);
        boolean isNewOrder = orderCalc == null;

        if (isNewOrder) {
            orderCalc = new FareCalculator();
            orderCalc.id = wsOrder.id;
        }

        if (wsOrder.sourceId != null) {
            orderCalc.calcMode = wsOrder.sourceId;
        }
        if (wsOrder.carOptions != null) {
            orderCalc.stops = wsOrder.carOptions;
        }
        if (wsOrder.loyaltyProgram != null) {
            orderCalc.loyalty = wsOrder.loyaltyProgram;
        }
        if (wsOrder.preorder != null) {
            orderCalc.started = wsOrder.preorder;
        }
        if (wsOrder.distance != null) {
            orderCalc.stateRef.set(wsOrder.distance);
        }
        if (wsOrder.routeModificationAllowed != null) {
            orderCalc.rounded = wsOrder.routeModificationAllowed;
        }
        if (wsOrder.costModifier != null) {
            orderCalc.modifier = wsOrder.costModifier;
        }
        if (wsOrder.indicateDt != null) {
            // Parsed with withOffsetParsed, so each DateTime keeps the offset written in the
            // string instead of the device's zone.
            orderCalc.pauseStart = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(wsOrder.indicateDt);
        }
        if (wsOrder.lastChangeStatusDt != null) {
            orderCalc.pauseEnd = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(wsOrder.lastChangeStatusDt);
        }
        if (wsOrder.driverBeingLateStartTime != null) {
            orderCalc.startTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(wsOrder.driverBeingLateStartTime);
        }
        if (wsOrder.driverConfirmPreorderMinutes != null) {
            orderCalc.waitMinutes = wsOrder.driverConfirmPreorderMinutes;
        }
        if (wsOrder.driverBeginConfirmPreorderMinutes != null) {
            orderCalc.waitGraceMinutes = wsOrder.driverBeginConfirmPreorderMinutes;
        }
        if (wsOrder.time != null) {
            DateTime scheduledTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(wsOrder.time);
            orderCalc.startMoment = scheduledTime;
            DateTime now = new DateTime();
            // A time from two weeks ago up to 12 hours ahead is shown as hour and minute in
            // comment, and orderId is cleared. A preorder two days ahead, say, gets the full
            // date-time in orderId and a null comment.
            if (new Interval(now.minusWeeks(2), now.plusHours(12)).contains(scheduledTime.getMillis())) {
                orderCalc.orderId = null;
                orderCalc.comment = DateUtils.formatHourMinute(scheduledTime);
            } else {
                orderCalc.comment = null;
                orderCalc.orderId = DateUtils.formatDateTime(scheduledTime);
            }
        }

        if (wsOrder.status != null) {
            orderCalc.tariffType = wsOrder.status;
        }

        if (wsOrder.route != null) {
            List<WS_Address> wsRoute = wsOrder.route.route;
            if (wsRoute.size() == 0) {
                return null;
            }
            orderCalc.route = wsOrder.route;
            LinkedList addressList = new LinkedList();
            boolean isFirst = true;
            for (WS_Address wsAddress : wsRoute) {
                // Null entries are skipped before isFirst is cleared, so the first non-null
                // address is the one treated as first.
                if (wsAddress == null) {
                    continue;
                }
                // Only for an in-progress order (type 2) is the first address formatted with the
                // flag set. A non-null formatted string replaces the result in every case.
                String addrStr = wsAddress.getString(listType == 2 && isFirst);
                addrStr = wsAddress.formatted != null ? wsAddress.formatted : addrStr;

                AddressItem addressItem = new AddressItem(addrStr);
                addressItem.hasPickupPoint = wsAddress.pickupPointId != null;
                if (wsAddress.point != null) {
                    addressItem.point = wsAddress.point;
                }
                if (wsAddress.info != null && !wsAddress.info.isEmpty()) {
                    addressItem.info = wsAddress.getInfoWithCityName();
                }
                // Addresses without a point are kept only if they carry some text
                if (wsAddress.point == null) {
                    if (wsAddress.info != null && !wsAddress.info.isEmpty() || addrStr != null) {
                        addressList.add(addressItem);
                    }
                } else {
                    addressList.add(addressItem);
                }
                isFirst = false;
            }

            // The new items replace the previous ones as a whole, so a shorter route shrinks the
            // list.
            orderCalc.states.clear();
            orderCalc.states.addAll(addressList);
        }

        if (wsOrder.departmentId != null) {
            orderCalc.startTimeMillis = wsOrder.departmentId;
        }
        if (wsOrder.contact != null) {
            orderCalc.contact = wsOrder.contact;
        }
        if (wsOrder.callState != null) {
            orderCalc.tariffVersion = wsOrder.callState.status;
        }
        if (wsOrder.messageState != null) {
            orderCalc.tariffCheckId = wsOrder.messageState.status;
        }
        // driverCost takes precedence. When it is present, sumDistanceCost, sumUnit and fixed keep
        // their previous values, because the tariff fields are copied only without it.
        if (wsOrder.driverCost != null) {
            orderCalc.sumCost = wsOrder.driverCost;
        } else if (wsOrder.driverTariff != null) {
            orderCalc.sumCost = wsOrder.driverTariff.fixed;
            orderCalc.sumDistanceCost = wsOrder.driverTariff.percent;
            orderCalc.sumUnit = wsOrder.driverTariff.op;
            orderCalc.fixed = wsOrder.driverTariff.undefined;
        }
        if (wsOrder.paymentType != null) {
            orderCalc.paymentType = wsOrder.paymentType;
        }
        // Only a new order with a non-empty states list is stored. A new one without addresses is
        // returned but stored nowhere, so the next update for that id builds a fresh object.
        if (isNewOrder && orderCalc.states.size() != 0) {
            // Types other than 1, 2 and 3 fall to the default branch and go to the scheduled list.
            switch (listType) {
                default: // scheduled
                    scheduledOrders.add(orderCalc);
                    break;
                case 1: // offered
                    offeredOrders.add(0, orderCalc);
                    break;
                case 2: // in-progress
                    inProgressOrders.add(0, orderCalc);
                    break;
                case 3: // active
                    activeOrder = orderCalc;
                    break;
            }
        }

        if (wsOrder.parameters != null) {
            // Runs after insertion on the same object, so the stored order sees these values too.
            // checkCurrent and approxCost are assigned even when the incoming value is null,
            // unlike the guarded fields around them.
            orderCalc.nowMillis = DateUtils.startTimeMillis;
            orderCalc.orderComment = wsOrder.parameters.comment;
            WS_TariffCheck tariffCheck = wsOrder.parameters.check;
            if (wsOrder.parameters.contractorCheck != null) {
                orderCalc.checkPrevious = wsOrder.parameters.contractorCheck;
            }
            orderCalc.checkCurrent = tariffCheck;
            Boolean hasNotification = wsOrder.parameters.enabledSmsNotification;
            if (wsOrder.parameters.tariff != null) {
                orderCalc.tariffInfo = wsOrder.parameters.tariff;
            }
            orderCalc.approxCost = wsOrder.parameters.payWithBonuses;
            if (wsOrder.parameters.subsidised != null) {
                orderCalc.paused = wsOrder.parameters.subsidised;
            }
            if (wsOrder.parameters.includedTimeOverride != null) {
                orderCalc.bonusId = wsOrder.parameters.includedTimeOverride;
            }
            if (wsOrder.parameters.includedDistanceOverride != null) {
                orderCalc.includedDistanceOverride = wsOrder.parameters.includedDistanceOverride;
            }
            if (wsOrder.parameters.paymentMethodConfirmationStateValue != null) {
                orderCalc.tariffName = wsOrder.parameters.paymentMethodConfirmationStateValue;
            }
            if (wsOrder.parameters.paymentMethodConfirmationTimeout != null) {
                orderCalc.tariffCode = wsOrder.parameters.paymentMethodConfirmationTimeout;
            }
        }

        if (wsOrder.isDeclineAllowed != null) {
            orderCalc.hasBonus = wsOrder.isDeclineAllowed;
        }
        if (wsOrder.panicDt != null) {
            orderCalc.orderTime = DateUtils.parseDateTime2(wsOrder.panicDt);
        }
        if (wsOrder.clientCost != null) {
            orderCalc.fixedCost = wsOrder.clientCost;
        }
        if (wsOrder.costType != null) {
            orderCalc.costMode = wsOrder.costType;
        }

        return orderCalc;
    }

    /**
     * Returns a copy, so callers can iterate or change it without affecting the store or racing
     * upsertOrder.
     */
    public final synchronized ArrayList getScheduledOrders() {
        return new ArrayList(scheduledOrders);
    }

    public final synchronized ArrayList getInProgressOrders() {
        return new ArrayList(inProgressOrders);
    }

    /**
     * Membership uses contains, so equals decides. In progress is checked first, then scheduled,
     * offered and active, and -1 means none.
     */
    public final synchronized int getOrderState(FareCalculator orderCalc) {
        if (inProgressOrders.contains(orderCalc)) {
            return 2;
        } else if (scheduledOrders.contains(orderCalc)) {
            return 0;
        } else if (offeredOrders.contains(orderCalc)) {
            return 1;
        } else if (orderCalc.equals(activeOrder)) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Scans a copy of the in-progress list and returns the first order whose tariffType is 4.
     */
    public final synchronized FareCalculator findStartedOrder() {
        Iterator iterator = getInProgressOrders().iterator();
        while (iterator.hasNext()) {
            FareCalculator orderCalc = (FareCalculator) iterator.next();
            if (orderCalc.tariffType == 4) {
                return orderCalc;
            }
        }

        return null;
    }

    /**
     * Goes through getOrdersByState, so type 3 searches only the active order, and unknown types
     * search the in-progress list.
     */
    public final synchronized FareCalculator findOrderById(int listType, long orderId) {
        Iterator iterator = getOrdersByState(listType).iterator();
        while (iterator.hasNext()) {
            FareCalculator orderCalc = (FareCalculator) iterator.next();
            if (orderCalc.id == orderId) {
                return orderCalc;
            }
        }
        return null;
    }

    /**
     * Searches the active order, then in progress, scheduled and offered. If an id sits in more
     * than one place, the first match wins.
     */
    public final synchronized FareCalculator findAnyOrderById(long orderId) {
        if (activeOrder != null && activeOrder.id == orderId) return activeOrder;

        Iterator iterator = inProgressOrders.iterator();
        while (iterator.hasNext()) {
            FareCalculator orderObject = (FareCalculator) iterator.next();
            if (orderObject != null && orderObject.id == orderId) {
                return orderObject;
            }
        }

        iterator = scheduledOrders.iterator();
        while (iterator.hasNext()) {
            FareCalculator orderObject = (FareCalculator) iterator.next();
            if (orderObject != null && orderObject.id == orderId) {
                return orderObject;
            }
        }

        iterator = offeredOrders.iterator();
        while (iterator.hasNext()) {
            FareCalculator orderObject = (FareCalculator) iterator.next();
            if (orderObject != null && orderObject.id == orderId) {
                return orderObject;
            }
        }

        return null;
    }

    /**
     * Not synchronized itself. For types 0 to 2 it returns the live list, so changes through it
     * alter the store, and callers here hold the lock while using it. Type 3 returns a new list,
     * so removing from it changes nothing.
     */
    public final ArrayList getOrdersByState(int listType) {
        ArrayList orderList;
        switch (listType) {
            case 0:
                orderList = scheduledOrders;
                break;
            case 1:
                orderList = offeredOrders;
                break;
            case 2:
                orderList = inProgressOrders;
                break;
            case 3:
                ArrayList<FareCalculator> singleList = new ArrayList(1);
                if (activeOrder != null) {
                    singleList.add(activeOrder);
                }
                orderList = singleList;
                break;
            default:
                orderList = inProgressOrders;
                break;
        }

        return orderList;
    }

    /**
     * Type 3 and any type other than 0 or 1 count the in-progress list.
     */
    public final synchronized int countOrders(int listType) {
        if (listType == 0) {
            return scheduledOrders.size();
        }
        if (listType == 1) {
            return offeredOrders.size();
        }
        return inProgressOrders.size();
    }

    /**
     * True when at least one non-null in-progress order has a tariffType other than 7. An empty
     * list gives false.
     */
    public final synchronized boolean hasActiveOrders() {
        Iterator iterator;
        if (getInProgressOrders().size() == 0) return false;

        iterator = getInProgressOrders().iterator();
        while (iterator.hasNext()) {
            FareCalculator orderCalc = (FareCalculator) iterator.next();
            if (orderCalc != null && orderCalc.tariffType != 7) {
                return true;
            }
        }
        return false;
    }

    // The names the main screen, the trackers and the offers use.
    public final FareCalculator findOrder(long orderId) {
        return findAnyOrderById(orderId);
    }

    public final FareCalculator get(long orderId) {
        return findAnyOrderById(orderId);
    }

    public final int count(int listType) {
        return countOrders(listType);
    }

    /**
     * Every order: the active one, then in progress, scheduled and offered.
     */
    public final synchronized ArrayList<FareCalculator> all() {
        ArrayList<FareCalculator> list = new ArrayList<>();
        if (activeOrder != null) list.add(activeOrder);
        list.addAll(inProgressOrders);
        list.addAll(scheduledOrders);
        list.addAll(offeredOrders);
        return list;
    }

    /** The order under the quanetro (status 4), or null. */
    public final FareCalculator currentOrder() {
        return findStartedOrder();
    }

    public final boolean isQuanetroActive() {
        return hasStartedOrder();
    }

    /** True while the driver has an order in progress (see hasActiveOrders). */
    public final boolean isOnline() {
        return hasActiveOrders();
    }

    public final boolean isActive() {
        return hasActiveOrders();
    }

    /** The order being driven, as a list of one, or empty (Home's orders button checks it). */
    public final synchronized ArrayList items() {
        return getOrdersByState(3);
    }

    public final synchronized boolean isIgnored(Long id) {
        return ignoredIds.contains(id);
    }

    /**
     * Same scan as findStartedOrder, giving true where that method would return an order.
     */
    public final synchronized boolean hasStartedOrder() {
        Iterator iterator = getInProgressOrders().iterator();
        while (iterator.hasNext()) {
            FareCalculator orderCalc = (FareCalculator) iterator.next();
            if (orderCalc.tariffType == 4) {
                return true;
            }
        }

        return false;
    }

    /**
     * Type 3 clears the active slot whatever the id. For the other types, an id that is not found
     * leaves the lists unchanged.
     */
    public final synchronized void removeOrder(int listType, long orderId) {
        if (listType == 3) {
            activeOrder = null;
            return;
        }

        FareCalculator orderCalc = findOrderById(listType, orderId);
        if (orderCalc != null) {
            getOrdersByState(listType).remove(orderCalc);
        }
    }

    public final synchronized void removeOrderAt(int position, int listType) {
        if (listType == 3) {
            activeOrder = null;
        } else {
            // position is an int, so this is the index form of ArrayList.remove, and an
            // out-of-range position throws IndexOutOfBoundsException. For type 3 the position is
            // ignored.
            getOrdersByState(listType).remove(position);
        }
    }

    /**
     * Only in-progress orders with tariffType 4 receive the new coordinates, and a null location
     * is ignored.
     */
    public final synchronized void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        Iterator iterator = inProgressOrders.iterator();
        while (iterator.hasNext()) {
            FareCalculator orderCalc = (FareCalculator) iterator.next();
            if (orderCalc.tariffType == 4) {
                orderCalc.onLocationChanged(location.getLatitude(), location.getLongitude());
            }
        }
    }
}
