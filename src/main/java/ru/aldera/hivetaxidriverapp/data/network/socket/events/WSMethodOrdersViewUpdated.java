/*
 * Applies a server push that describes changes to one named order list to the local order store,
 * the order tracker, sounds and the event bus. The list name selects listType. An initialization
 * message first clears that list, and null entries are pruned from it. The added, updated and
 * removed sections then run in that order. Single-order events are posted inside the loops, while
 * summary sounds and events are collected in flags and fired once after their loop. For the
 * assigned list, tracked statuses are raised, and the order with the highest status seen is chosen
 * to be shown at the end.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.driver.orders.DriverState;
import app.driver.orders.FareCalculator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.sound.SoundManager;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import app.tracking.OrderTrackState;
import app.tracking.QuanetroTracker2;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_OrderParameters;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTariffForQuanetro;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderWasChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPassengerIsComing;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTypeChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class WSMethodOrdersViewUpdated extends WSMessage {
    
    private static final String METHOD_ORDER_VIEW_INITIALIZED = "Order.view.initialized";
    
    @SerializedName("method")
    String method;
    
    @SerializedName("params")
    ReceivedOrdersList params;
    
    @Override
    public void handle() {
        super.handle();
        
        // Every collaborator is fetched from the App container on each call, so handle holds no
        // state of its own between messages.
        SoundManager soundManager = App.instance.container.soundManagerProvider.get();
        DriverState driverState = App.instance.container.getDriverState();
        QuanetroTracker2 quanetroTracker = App.instance.container.quanetroTrackerProvider.get();
        HiveBus bus = App.instance.container.getBus();
        
        //1 - driver.preorders, 2 - driver.assigned, 0 - any other list
        int listType = 0;
        // Any name other than the two listed leaves listType at 0, and the store, the ignore
        // checks and the sound choices below all key off this number.
        switch (params.name) {
            case "driver.preorders":
                listType = 1;
                break;
            case "driver.assigned":
                listType = 2;
                break;
        }
        
        // Other method values skip the clear, so their added, updated and removed sections act as
        // a delta on top of the orders already stored.
        if (method.equals(METHOD_ORDER_VIEW_INITIALIZED)) {
            //the list is sent anew, so the previous orders of this list are dropped
            driverState.store.clearOrders(listType);
            // The cleared list is announced with true here, while the end of handle posts false
            // only when entries were added or removed.
            bus.post(new BusOrdersListChanged(listType, true));
        }
        
        //going through a copy of the list to surely avoid ConcurrentModificationException
        ArrayList<FareCalculator> ordersCopy;
        // The copy is taken while holding the store's monitor, so it is consistent with any other
        // code that synchronizes on the same store object.
        synchronized (driverState.store) {
            ordersCopy = new ArrayList<>(driverState.store.getOrdersByState(listType));
        }
        // Indexes come from the copy and removal runs from the end, so each removal leaves the
        // earlier live entries where the copy has them.
        for (int i = ordersCopy.size() - 1; i >= 0; i--) {
            FareCalculator thisOrder = ordersCopy.get(i);
            if (thisOrder == null) {
                driverState.store.removeOrderAt(i, listType);
            }
        }
        
        // These flags and ids carry results out of the loops, so the matching sounds and bus
        // events fire once per message rather than once per order.
        boolean listChanged = false;
        boolean orderChangedSound = false;
        boolean orderToPlaySound = false;
        boolean isPreorderToPlaySound = false;
        // -1 means no order, and the check after the updated loop only accepts values above -1.
        long passengerIsComingOrderId = -1;
        //highest status among the assigned orders seen in this message
        int fitOrderFare = 0;
        boolean hasCompletedOrder = false;
        boolean wasChanged = false;
        boolean paymentTypeChanged = false;
        // -1 means nothing chosen, and the check after the removed loop requires a value above 0.
        long wishShowOrderId = -1;
        
        //added
        for (WS_Order incomingOrder : params.added) {
            // The ignore list is consulted only for the assigned list, so the same id arriving in
            // another list is still added.
            if (listType == 2 //assigned
                    && driverState.store.isIgnored(incomingOrder.id)) {
                //this order was removed from the list recently, skip it
                continue;
            }
            
            if (listType == 0) {// new items
                orderToPlaySound = true;
            }
            
            if (listType == 1) {
                isPreorderToPlaySound = true;
            }
            
            long orderId = incomingOrder.id;
            // The state is fetched before the upsert, so state.status still holds the previously
            // tracked status when the new one is compared against it below.
            OrderTrackState state = quanetroTracker.getOrCreateState(orderId);
            
            // upsertOrder returns the stored object, and its tariffType is what the rest of this
            // method treats as the order's status.
            FareCalculator newFare = driverState.store.upsertOrder(incomingOrder, listType);
            
            if (listType == 2//assigned
                    && OrderTrackState.compareStatus(newFare.tariffType, state.status) == 1) {
                
                if (state.status == 7
                        || state.status <= 2) {
                    //play sound when order is new, or it was finished
                    soundManager.loadSound("order_assigned", false, true);
                }
                
                // fitOrderFare starts at 0 and only moves when compareStatus returns 1 against it,
                // so across several assigned orders the id kept is the one that ranks highest, and
                // a later order that does not rank strictly higher leaves the earlier choice in
                // place.
                if (newFare.tariffType != 7 //let's not display finished orders
                        && OrderTrackState.compareStatus(newFare.tariffType, fitOrderFare) == 1) {
                    fitOrderFare = newFare.tariffType;
                    wishShowOrderId = newFare.id;
                }
                
                if (newFare.tariffType == 7) {
                    hasCompletedOrder = true;
                }
    
                // The value returned by the request is stored straight into zoneId on the fare
                // object.
                if (incomingOrder.status == 4) { //status 4: request the tariff for the quanetro
                    newFare.zoneId = WSOrderTariffForQuanetro.request(newFare.id);
                }
                
                // This runs for each added assigned order whose status rose, so one message can
                // send several return-trip requests.
                if (driverState.activationInfo != null && driverState.activationInfo.isReturnTripEnabled()) {
                    WSReturnTripGet.request();
                }
            }
    
            // The tracked status is updated for every added order in any list, so later messages
            // compare against it.
            state.status = newFare.tariffType;
            
            bus.post(new BusOrderAdded(newFare, listType));
            listChanged = true;
        }
        // Played at most once per message however many orders arrived in the other-list case.
        if (orderToPlaySound) {
            soundManager.loadSound("got_new_order", false, false);
        }
        // The preference defaults to true, so the preorder sound plays unless it has been turned
        // off explicitly.
        if (isPreorderToPlaySound && soundManager.preferences.getBoolean("is_preorder_sound_enable", true)) {
            soundManager.loadSound("pre_order", false, false);
        }
        
        //updated
        for (WS_Order incomingOrder : params.updated) {
            
            //the following code just check if preorder time was changed and let listeners know about it
            if (listType == 2 && incomingOrder.time != null) {
                // Joda's DateTime.equals also compares the chronology, so the same instant sent
                // with a different offset still counts as a changed start time.
                DateTime startTimeNew = DateTime.parse(incomingOrder.time, ISODateTimeFormat.dateTimeParser().withOffsetParsed());
                // The old order is read before the upsert below, so its startMoment is still the
                // value stored before this message.
                FareCalculator oldOrder = driverState.store.findOrderById(2, incomingOrder.id);
                if (oldOrder != null && oldOrder.startMoment != null && !oldOrder.startMoment.equals(startTimeNew)) {
                    bus.post(new BusPreorderTimeChanged());
                }
            }
            
            // The comment is captured before the upsert, which may overwrite it, so the comparison
            // further down sees the old text.
            String oldComment = null;
            FareCalculator thisOrder = driverState.store.findAnyOrderById(incomingOrder.id);
            if (thisOrder != null) {
                oldComment = thisOrder.orderComment;
            }
            thisOrder = driverState.store.upsertOrder(incomingOrder, listType);
            
            bus.post(new BusOrderUpdated(thisOrder, listType));
            
            if (listType == 2) {//assigned
                // A message that carries a status only triggers the status-4 request. Change
                // detection runs only when status is absent and the driver state is initialized.
                Integer s = incomingOrder.status;
                if (s != null) {
                    if (s == 4) { //status 4: request the tariff for the quanetro
                        thisOrder.zoneId = WSOrderTariffForQuanetro.request(thisOrder.id);
                    }
                } else if (driverState.initialized.get()) {
                    //notify when server send "passengerIsComing"
                    WS_OrderParameters p = incomingOrder.parameters;
                    boolean hasParams = p != null;
                    if (hasParams && p.passengerIsComing != null && p.passengerIsComing) {
                        
                        String newOrderIdAsString = String.valueOf(incomingOrder.id);
                        // The event is skipped when the preferences already hold a key equal to
                        // the order id as a string.
                        if (!driverState.prefs.contains(newOrderIdAsString)) {
                            passengerIsComingOrderId = incomingOrder.id;
                        }
                    }
    
                    // Route, car options, cost and comment changes are counted only when
                    // tariffType is not 8.
                    if (8 != thisOrder.tariffType) {
                        // Mere presence of any of these fields counts as a change. Their values
                        // are not compared with the stored ones.
                        if (incomingOrder.route != null
                                || incomingOrder.carOptions != null
                                || incomingOrder.clientCost != null) {
                            wasChanged = true;
                            orderChangedSound = true;
                        }
        
                        if (hasParams && incomingOrder.parameters.comment != null && !incomingOrder.parameters.comment.equals(oldComment)) {
                            wasChanged = true;
                            orderChangedSound = true;
                        }
                    }
    
                    // Only the first order with a payment type sets the flag, and later ones in
                    // the same message change nothing further.
                    if (incomingOrder.paymentType != null && !paymentTypeChanged) {
                        paymentTypeChanged = true;
                        orderChangedSound = true;
                    }
                }
                
                // The tracker is looked up by id, the same key the added loop passes to
                // getOrCreateState.
                OrderTrackState state = quanetroTracker.tracks.get(thisOrder.id);
                // An order with no tracker entry is treated as a raised status, gets an entry, and
                // can become the order to show.
                if (state == null || OrderTrackState.compareStatus(thisOrder.tariffType, state.status) == 1) { //status is actually changed to a "higher" one
                    state = quanetroTracker.getOrCreateState(thisOrder.id);
                    if (OrderTrackState.compareStatus(thisOrder.tariffType, fitOrderFare) == 1) {
                        fitOrderFare = thisOrder.tariffType;
                        wishShowOrderId = thisOrder.id;
                    }
                }
                // state is non-null here because it was either found in tracks or created just
                // above.
                state.status = thisOrder.tariffType;
            }
        }
        // Summary sound and events for the whole updated section, each fired at most once.
        if (orderChangedSound) {
            soundManager.loadSound("order_changed", false, true);
        }
        if (passengerIsComingOrderId > -1) {
            bus.post(new BusPassengerIsComing(passengerIsComingOrderId));
        }
        if (wasChanged) {
            bus.post(new BusOrderWasChanged());
        }
        if (paymentTypeChanged) {
            bus.post(new BusPaymentTypeChanged());
        }
        
        //removed
        for (Long orderId : params.removed) {
            if (listType == 2 //assigned
                    && driverState.store.isIgnored(orderId)) {
                //this order was removed from the list recently, skip it
                continue;
            }
            
            // Ids not present in this list are skipped, so they neither post a removal nor set
            // listChanged.
            FareCalculator thisOrder = driverState.store.findOrderById(listType, orderId);
            if (thisOrder == null) {
                continue;
            }
            
            // For the assigned list only the tracker entry is dropped and the balance and active
            // data are requested again. removeOrder in the else branch runs only for the other
            // lists.
            if (listType == 2) {
                quanetroTracker.removeTrack(thisOrder);
                WSAccountGetBalance.request();
                WSPritaRexGetActive.request();
            } else {
                driverState.store.removeOrder(listType, orderId);
            }
            
            bus.post(new BusOrderRemoved(orderId, listType));
            
            listChanged = true;
        }
        // A chosen active order takes priority. The completed list is shown only when a finished
        // order arrived and no other order was chosen.
        if (wishShowOrderId > 0) {
            bus.post(new BusWishShowOrder(wishShowOrderId));
        }
        else if (hasCompletedOrder) {//we have completed orders, but no active ones, so we show the completed list
            bus.post(new BusWishShowOrderList(3));
        }
        
        // Only additions and removals set listChanged, so a message containing only updates posts
        // no list-changed event.
        if (listChanged) {
            bus.post(new BusOrdersListChanged(listType, false));
        }
    }
    
    /**
     * Gson payload for the push. handle iterates added, updated and removed directly, so each must
     * be present in the message.
     */
    public static final class ReceivedOrdersList {
        @SerializedName("added")
        ArrayList<WS_Order> added;
        
        @SerializedName("name")
        String name;
        
        @SerializedName("removed")
        ArrayList<Long> removed;
        
        @SerializedName("updated")
        ArrayList<WS_Order> updated;
        
        private ReceivedOrdersList() {}
    }
}
