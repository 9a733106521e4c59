/*
 * Describes a movement between two geolocations, given by source and destination ids, with an
 * amount and a caller-chosen ItemType, while the unit is fixed at one. Equality and hashing add
 * both ids, in order, to the parent's amount, unit and type checks, so swapping source and
 * destination gives a different item.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public final class ExplanationOfTransferItem extends ExplanationOfSimpleItem {

    private final long srcGeolocationId;
    private final long dstGeolocationId;

    public ExplanationOfTransferItem(final long srcGeolocationId, final long dstGeolocationId, final BigDecimal amount, final ItemType type) {
        // The unit is fixed at BigDecimal.ONE, so transfer items never differ by unit when
        // compared.
        super(amount, BigDecimal.ONE, type);
        this.srcGeolocationId = srcGeolocationId;
        this.dstGeolocationId = dstGeolocationId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfTransferItem)) return false;
        if (!super.equals(o)) return false;
        final ExplanationOfTransferItem that = (ExplanationOfTransferItem) o;
        if (getSrcGeolocationId() != that.getSrcGeolocationId()) return false;
        return getDstGeolocationId() == that.getDstGeolocationId();
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    public long getSrcGeolocationId() {
        return srcGeolocationId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The source is hashed before the destination, so swapping ids 1 and 2 changes the result.
        result = 31 * result + (int) (getSrcGeolocationId() ^ (getSrcGeolocationId() >>> 32));
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfTransferItem{" +
                "srcGeolocationId=" + srcGeolocationId +
                ", dstGeolocationId=" + dstGeolocationId +
                "} " + super.toString();
    }
}
