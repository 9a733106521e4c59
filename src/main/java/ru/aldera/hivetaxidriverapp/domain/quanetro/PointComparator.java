/*
 * Orders either tariff intervals by threshold or points by timestamp, using the kind fixed at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import java.util.Comparator;

public final class PointComparator implements Comparator {
    public final int kind;

    public PointComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects TariffInterval arguments, and any other kind casts to GeoPoint2,
                // so pairing the wrong kind with the wrong objects throws ClassCastException.
                return Float.compare(((TariffFunction.TariffInterval)first).threshold, ((TariffFunction.TariffInterval)second).threshold);
            default:
                // Orders points by timestamp ascending; equal timestamps compare as equal.
                return ((GeoPoint2)first).timeMs < ((GeoPoint2)second).timeMs ? -1
                        : (((GeoPoint2)first).timeMs > ((GeoPoint2)second).timeMs ? 0x1 : 0);
        }
    }
}
