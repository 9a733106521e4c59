/*
 * Totals for one tariff key within a fare. QuanetroFare.getItem finds or creates them by
 * timestamp, which calculate fills with the tariff's extraId.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import java.math.BigDecimal;

public final class FareTotals {

    public long timestamp;
    public float distance;
    public long duration;
    public long idleTime;
    public BigDecimal baseAmount;
    public BigDecimal distanceAmount;
    public BigDecimal timeAmount;
    public BigDecimal extraAmount;

}
