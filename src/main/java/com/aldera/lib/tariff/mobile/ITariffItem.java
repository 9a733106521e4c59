/*
 * A tariff item is a typed list of value intervals; This holds static helpers that read the first
 * interval's value and tell travel unit-cost items apart.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;
import java.util.List;

public interface ITariffItem {
    ItemType getItemType();
    List<ITariffItemInterval> getIntervals();

    class This {
        private This() { }

        /**
         * Only the first interval is read, and an item with no intervals makes get(0) throw.
         */
        public static BigDecimal getValue(ITariffItem item) {return item.getIntervals().get(0).getValue();}
        public static boolean isTravelProperty(ITariffItem item) {
            ItemType type = item.getItemType();
            return type.equals(ItemType.TRAVEL_DISTANCE_UNIT_COST)
                    || type.equals(ItemType.TRAVEL_TIME_UNIT_COST);
        }
    }
}
