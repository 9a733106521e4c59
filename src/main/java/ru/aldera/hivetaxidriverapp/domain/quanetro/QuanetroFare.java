/*
 * Holds the result of one QuanetroSession.calculate run: per-tariff FareTotals, the closing
 * segment with its state machine, the tariff check and the idle grace info. Its methods sum the
 * recorded idle time and derive the payable amount from these parts.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.QuanetroFsmState;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.driver.orders.FareCalculator;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;

public final class QuanetroFare {

    public final ArrayList<FareTotals> items;
    public transient QuanetroFsmState fsmState;
    public QuanetroSegment lastState;
    public WS_TariffCheck check;

    public boolean idlePaid = false;
    public long idleMillis = 0;
    public int mode = 0;

    /**
     * Finds the entry by a linear search on its key. A missing key appends a zeroed entry, so each
     * key appears once and the caller always gets an item it can use.
     */
    public final FareTotals getItem(long timestamp) {
        for (FareTotals item : items) {
            if (item.timestamp == timestamp)
                return item;
        }
        FareTotals item = new FareTotals();
        item.baseAmount = BigDecimal.ZERO;
        item.distanceAmount = BigDecimal.ZERO;
        item.timeAmount = BigDecimal.ZERO;
        item.extraAmount = BigDecimal.ZERO;
        item.timestamp = timestamp;
        item.distance = 0;
        item.duration = 0;
        item.idleTime = 0;
        items.add(item);
        return item;
    }

    public QuanetroFare() {
        items = new ArrayList<>();
    }

    /**
     * Adds the check's item units, multiplied by 60000 so that each unit counts as a minute, to
     * the summed idle time. For example, 90000 ms of idle plus 1.5 units gives 180000 ms; without
     * a check only the idle counts.
     */
    public final long getWaitingTime() {
        float minsWaiting = check != null ? check.getItemUnits(21) : 0;
        long totalWaitingTime = getTotalTime() + (long)(minsWaiting * 60000);
        return totalWaitingTime;
    }

    public final long getTotalTime() {
        long total = 0;
        for (FareTotals item : items) {
            total += item.idleTime;
        }
        return total;
    }

    /**
     * Needs lastState to be set. It starts from the final state machine's total, or zero when
     * there is no result. Once a calculation has been done, the previous check replaces the
     * current one. For tariff type 3 with a complete check, it returns the larger of that total
     * and the check total plus the first TRAVEL_IDLE_UNIT_COST amount, e.g. max(250, 200+30) =
     * 250. That comparison runs in float and is turned back into a BigDecimal through a string.
     */
    public final BigDecimal getTotalAmount2(FareCalculator helper) {
        WS_TariffCheck check2set = helper.calculated ?
                helper.checkPrevious : check;
        BigDecimal total = lastState.result != null ? ((QuanetroFsmState) lastState.result.content).getTotalAmount() : new BigDecimal(0);
        if (helper.tariffInfo.getTypeId() == 3 && check2set != null && check2set.isComplete()) {
            BigDecimal minTaximetr = BigDecimal.ZERO;
            for (ExplanationItem item : fsmState.getExplanations()) {
                if (item.getType().equals(ItemType.TRAVEL_IDLE_UNIT_COST)) {
                    minTaximetr = item.getAmount();
                    break;
                }
            }
            String calcAmount = String.valueOf(Math.max(total.floatValue(), check2set.total + minTaximetr.floatValue()));
            return new BigDecimal(calcAmount);
        }
        return total;
    }

}
