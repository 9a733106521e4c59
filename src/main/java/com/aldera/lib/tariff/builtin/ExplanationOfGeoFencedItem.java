/*
 * Extends a simple explanation item with a destination geolocation identifier. equals and hashCode
 * first apply the parent's rules to factor, delta and type, then also compare or mix in that
 * identifier.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * ExplanationItem defined for dispatcher fence
 */
public final class ExplanationOfGeoFencedItem extends ExplanationOfSimpleItem {

    /**
     * Identifies the destination geolocation. It is set only by the constructor and can never
     * change.
     */
    private final long dstGeolocationId;

    public ExplanationOfGeoFencedItem(long dstGeolocationId, BigDecimal factor, BigDecimal delta, ItemType type) {
        super(factor, delta, type);
        this.dstGeolocationId = dstGeolocationId;
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfGeoFencedItem)) return false;
        // Delegating to the parent first means two items are equal only when the inherited fields
        // also match.
        if (!super.equals(o)) return false;

        ExplanationOfGeoFencedItem that = (ExplanationOfGeoFencedItem) o;

        return getDstGeolocationId() == that.getDstGeolocationId();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the long identifier into the parent's hash by XOR-ing its high and low halves,
        // using the multiplier 31.
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExplanationOfGeoFencedItem{");
        sb.append("dstGeolocationId=").append(dstGeolocationId);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
