package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * <p>This list describes all possible item types used for an explanation item. An explanation item is an entity within
 * the single explanation which describes one independent part of it in Instant Cost model</p>
 */
public enum ItemType implements Serializable {
    /**
     * {@code Minimum Fare} as constant cost within specified interval. It does not depend on geolocation or other
     * time factors
     */
    BASECOST_STATIC(1, "check.item.min_amount"),
    /**
     * {@code Included distance}. It is an informational item, which does not affect any cost
     */
    INCLUDED_DISTANCE(2, "check.item.included_distance"),
    /**
     * {@code Included idle}. It is an informational item, which does not affect any cost
     */
    INCLUDED_TIME(3, "check.item.included_time"),
    /**
     * {@code Distance unit cost}. It is an informational item, which does not affect any cost
     */
    TRAVEL_DISTANCE_UNIT_COST(4, "check.item.per_unit.distance"),
    /**
     * {@code Time unit cost}. It is an informational item, which does not affect any cost
     */
    TRAVEL_TIME_UNIT_COST(5, "check.item.per_unit.time"),
    /**
     * {@code Idle unit cost}. It is an informational item, which does not affect any cost
     */
    TRAVEL_IDLE_UNIT_COST(6, "check.item.per_unit.await"),
    /**
     * {@code Distance rounding}. It is an informational item, which does not affect any cost
     */
    ROUNDING_DISTANCE(7, "check.item.round_unit.distance"),
    /**
     * {@code Time rounding}. It is an informational item, which does not affect any cost
     */
    ROUNDING_TIME(8, "check.item.round_unit.time"),
    /**
     * {@code Amount rounding}. It is an informational item, which does not affect any cost
     */
    ROUNDING_AMOUNT(9, "check.item.round_unit.price"),
    /**
     * {@code Operator Modifier}. Modifies TravelData defined by accounted factors like distance and time
     */
    CORRECTION_BY_DISPATCHER(10, "check.item.correction"),
    /**
     * {@code Speed at which Distance is accounted as Time}
     */
    TYPE_SWITCH_THRESHOLD(11, "check.item.time_to_km_switch_speed_treshold"),
    /**
     * {@code Minimum Fare} as dynamic cost within fixed interval which depends on geolocation and is returned by {@link
     * ElementCostCalculator}
     */
    BASECOST_DYNAMIC(12, "check.item.per_unit.distance_before_seat"),
    /**
     * {@code Discount}, which can be applied before or after total calculation
     */
    DISCOUNT(13, "check.item.discount"),
    /**
     * {@code Bonus}, which can be applied before or after total calculation
     */
    BONUS(14, "check.item.bonus"),
    /**
     * {@code Inclusion type of Time and Distance}
     */
    TYPE_OF_INCLUSION(15, "check.item.included_type"),
    /**
     * {@code Additional addresses Modifier}. Depends on the location of these addresses
     */
    ADD_ADDRESS_COST(16, "check.item.cost_of_additional_address"),
    CORRECTION_BY_DRIVER(17, "check.item.correction_by_driver"),
    TRANSFER_FINAL(18, "check.item.transfer.final"),
    TRANSFER_THROUGH(19, "check.item.transfer.through"),
    /**
     * {@code Fixed amount}. Must not depend on time, geolocation etc.
     */
    FIXED_COST(20, "check.item.fix_cost"),
    /**
     * {@code Idle before client got into car}
     */
    IDLE_BEFORE_SEAT_COST(21, "check.item.idle_before_seat"),
    /**
     * {@code Synthetic modifier} which must be ignored when it participates in simplification.
     * It is rather aggregative substitton holdes collection of finalized {@link ExplanationItem}.
     */
    MODIFIER(22, "check.item.modifier"),
    AMOUNT_THRESHOLD(23, "tariff.item.type.amount_threshold"),
    /**
     * It is an informational item, which does not affect any cost
     */
    EXHAUST_INCLUDED(24, "tariff.item.type.exhaust_included"),
    /**
     * Synthetic type is used for certain items created within calculator on explicit request by other participant
     */
    SYNTHETIC_OPTION(-1, ""),
    /**
     * Static type is used for certain items created within calculator or set explicitly by external party
     * and do not provide necessary information about purpose
     */
    STATIC_OPTION(-2, ""),

    ;

    /**
     * Numeric id used by valueOf(int); the name field holds a message key and is empty for the two
     * option types.
     */
    public final int id;
    public final String name;

    ItemType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "ItemType{id=" + id + '}';
    }

    /**
     * Indexed by positive id; slot 0 and the negative ids of the synthetic and static options are
     * left null.
     */
    private static final ItemType[] idIndex;

    static {
        final ItemType[] values = ItemType.values();
        // Sized values.length + 1 so that the largest positive id, 24, fits as an index.
        idIndex = new ItemType[values.length + 1];
        for (ItemType type : values) {
            if (type.id <= 0) continue;
            idIndex[type.id] = type;
        }
    }

    /**
     * Ids outside 1..24 fall back to STATIC_OPTION instead of failing; the bound 24 must be raised
     * whenever a new positive id is added.
     */
    public static ItemType valueOf(int id) {
        if (id <= 0 || id > 24) {
            return STATIC_OPTION;
        }
        return idIndex[id];
    }
}
