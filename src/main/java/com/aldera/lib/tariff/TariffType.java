package com.aldera.lib.tariff;

import java.util.NoSuchElementException;

public enum TariffType {
    /*
     * Designates the starting elements, presented in the initial and final prices
    */
    ESTIMATION(1),
    /*
     * Designates the transitional elements, which appear between the initial and the final prices
    */
    QUANETRO(2),
    /*
     * Designates the timeframes, that exists in tariff or vary from travel to travel, but at the end of travel cannot exceed
     * the final calculated cost or estimaion-corrected jist
    */
    MAXIMUM(3),

    ;

    public final int id;

    TariffType(int id) {
        this.id = id;
    }

    /**
     * Position in the array equals the id; slot 0 is null because ids start at 1.
     */
    private static TariffType[] idIndex = {null, ESTIMATION, QUANETRO, MAXIMUM};

    /**
     * Unlike ItemType.valueOf, an unknown id throws NoSuchElementException rather than falling
     * back to a default value.
     */
    public static TariffType valueOf(int id) {
        if (id<=0 || id >= idIndex.length) {
            throw new NoSuchElementException(String.format("Tariff type of [id=%d] not found", id));
        }
        return idIndex[id];
    }
}
