/*
 * Holds a fare breakdown received from the server and exposes it through the tariff library's
 * ITariffCheckLike interface. Detail items are looked up by numeric id, matching the DETAIL
 * constants, with a linear scan that returns the first match. Items that are absent read as zero.
 * Money values are floats in the payload and become BigDecimal, rounded half-up to two decimals,
 * when returned through the interface.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.mobile.ITariffCheckItem;
import com.aldera.lib.tariff.mobile.ITariffCheckLike;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class WS_TariffCheck implements Serializable, ITariffCheckLike {

    /**
     * Ids of detail items, compared with Item.id in findItem.
     */
    public static final int DETAIL_MINIMALKA = 1;
    public static final int DETAIL_DIST = 4;
    public static final int DETAIL_TIME = 5;
    public static final int DETAIL_IDLE = 6;
    public static final int DETAIL_ROUNDING = 9;
    public static final int DETAIL_ITEM_CORRECTION = 10;
    public static final int DETAIL_PASS = 12;
    public static final int DETAIL_ITEM_LOYALTY_PROGRAM = 13;
    public static final int DETAIL_CORRECTION = 17;
    public static final int DETAIL_TRANSFER = 18;
    public static final int DETAIL_MIDDLE_POINT = 16;
    public static final int DETAIL_IS_FIXED_ITEMS = 20;
    public static final int DETAIL_IDLE_BEFORE_SEAT = 21;
    public static final int DETAIL_ADDITIONAL = 22;

    @SerializedName("total")
    public Float total;
    @SerializedName("details")
    public List<Item> details;
    @SerializedName("complete")
    public Boolean complete;

    public WS_TariffCheck() {
    }

    @Override
    public Option<BigDecimal> getSum() {
        // Sums only the items marked optional. The float is widened to double before
        // BigDecimal.valueOf, so 1.1f becomes 1.100000023841858 and then rounds to 1.10.
        return Option.create(BigDecimal.valueOf(getOptionalValuesSumm()).setScale(2, RoundingMode.HALF_UP));
    }

    @Override
    public Option<BigDecimal> getTotal() {
        return Option.create(BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP));
    }

    @Override
    public List<ITariffCheckItem> getDetails() {
        // Returns a new list on each call, so callers can change it without touching details.
        return new ArrayList<>(this.details);
    }

    @Override
    public boolean isComplete() {
        return complete != null && complete;
    }

    @Override
    public boolean isTransferOk() {
        // A missing transfer item reads as 0 and so counts as not ok.
        return getItemValue(DETAIL_TRANSFER) != 0F;
    }

    public float getItemValue(int id) {
        final Item item = findItem(id);
        return item != null ? item.value : 0F;
    }

    public float getItemUnits(int id) {
        final Item item = findItem(id);
        // A missing item and missing units both read as 0.
        return item != null && item.units != null ? item.units : 0F;
    }

    /**
     * Needs details to be set. Returns the first item with the given id, or null if there is none.
     */
    public Item findItem(int id) {
        for (Item item : details)
            if (item.id == id)
                return item;
        return null;
    }

    public float getOptionalValuesSumm() {
        float summ = 0F;
        for (Item item : details) {
            if (item.optional != null && item.optional) {
                summ += item.value;
            }
        }
        return summ;
    }

    public static final class Item implements ITariffCheckItem {
        @SerializedName("id")
        public long id;
        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public float value;
        @SerializedName("units")
        public Float units;
        @SerializedName("optional")
        public Boolean optional;

        public Item() {
        }

        @Override
        public ItemType getItemType() {
            // Only non-optional items map to a library ItemType. Option items expose their id
            // through getOptionId instead, and each of the two getters throws for the other kind.
            if (isOption()) {
                throw new UnsupportedOperationException();
            }

            return ItemType.valueOf((int) this.id);
        }

        @Override
        public long getOptionId() {
            if (!isOption()) {
                throw new UnsupportedOperationException();
            }

            return this.id;
        }

        @Override
        public boolean isOption() {
            return optional;
        }

        @Override
        public BigDecimal getUnits() {
            // new BigDecimal(float) keeps the exact binary value: 0.1f becomes
            // 0.100000001490116..., which the scale of 2 rounds to 0.10.
            return new BigDecimal(units).setScale(2, RoundingMode.HALF_UP);
        }

        @Override
        public BigDecimal getValue() {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
        }

    }
}
