/*
 * Adapts a tariff item to the library's ITariffItem. getItemType maps the numeric typeId through
 * ItemType.valueOf, and getIntervals hands over the threshold steps. When no steps are sent,
 * getIntervals builds one step from the fixed value, so the library always receives at least one
 * interval.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffItemInterval;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One item of a tariff (its typeId is an ItemType id): a fixed value, or cost steps by threshold.
 */
public final class WS_TariffItemDTO implements ITariffItem {
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("fixed")
    public Float fixed;
    @SerializedName("intervals")
    public Threshold[] intervals;

    /**
     * The fixed value; 0 when the item has none.
     */
    public float getFixed() {
        return fixed != null ? fixed : 0f;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.valueOf(typeId);
    }

    /**
     * The steps of the item; an item with a fixed value only gives one step from 0 with that value.
     */
    @Override
    public List<ITariffItemInterval> getIntervals() {
        List<ITariffItemInterval> result = new ArrayList<>();
        if (intervals != null && intervals.length > 0) {
            Collections.addAll(result, intervals);
        } else {
            // A new Threshold leaves threshold at 0, so fixed 15 gives the single step {0, 15},
            // and an item with neither fixed nor intervals gives {0, 0}.
            Threshold threshold = new Threshold();
            threshold.value = getFixed();
            result.add(threshold);
        }
        return result;
    }

    /**
     * From threshold on (metres or seconds) the value applies.
     */
    public static final class Threshold implements ITariffItemInterval {
        @SerializedName("threshold")
        public float threshold;
        @SerializedName("value")
        public float value;

        @Override
        public BigDecimal getThreshold() {
            // new BigDecimal(float) widens the float to double and keeps its binary expansion, so
            // 0.1f becomes 0.100000001490116119384765625, not 0.1; getValue works the same way.
            return new BigDecimal(threshold);
        }

        @Override
        public BigDecimal getValue() {
            return new BigDecimal(value);
        }
    }
}
