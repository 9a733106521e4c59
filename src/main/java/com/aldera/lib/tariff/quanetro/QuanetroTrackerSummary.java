/*
 * Immutable value with three totals from QuanetroTracker.computeTotal: distance, activity duration
 * and idle duration, the two durations held in seconds. The TimeUnit overloads convert those
 * seconds when they are read, and equals and hashCode cover all three fields.
 */
package com.aldera.lib.tariff.quanetro;

import java.util.concurrent.TimeUnit;

/**
 * Сводные данные по тарификации.
 * <p/>
 * Длительности активности и простоя в секундах.
 */
public final class QuanetroTrackerSummary {

    private final long distanceTotal;
    private final long durationTotal;
    private final long idleTotal;

    public QuanetroTrackerSummary(final long distanceTotal,
                                   final long durationTotal,
                                   final long idleTotal) {
        this.distanceTotal = distanceTotal;
        this.durationTotal = durationTotal;
        this.idleTotal = idleTotal;
    }

    @Override
    public boolean equals(final Object o) {
        // Equal only for exactly this class with all three totals identical.
        return this == o ||
                o != null &&
                        QuanetroTrackerSummary.class == o.getClass() &&
                        getDistanceTotal() == ((QuanetroTrackerSummary) o).getDistanceTotal() &&
                        getDurationTotal() == ((QuanetroTrackerSummary) o).getDurationTotal() &&
                        getIdleTotal() == ((QuanetroTrackerSummary) o).getIdleTotal();

    }

    /**
     * @return расстояние.
     */
    public long getDistanceTotal() {
        return this.distanceTotal;
    }

    /**
     * @return продолжительность активности (в секундах).
     */
    public long getDurationTotal() {
        return this.durationTotal;
    }

    /**
     * @param unit единица продолжительности.
     * @return продолжительность активности.
     */
    public long getDurationTotal(final TimeUnit unit) {
        // TimeUnit.convert truncates when converting to coarser units, so 90 seconds in MINUTES
        // gives 1. A conversion to finer units that overflows saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE.
        return unit.convert(getDurationTotal(), TimeUnit.SECONDS);
    }

    /**
     * @return продолжительность простоя (в секундах).
     */
    public long getIdleTotal() {
        return this.idleTotal;
    }

    /**
     * @param unit единица продолжительности.
     * @return продолжительность простоя.
     */
    public long getIdleTotal(final TimeUnit unit) {
        return unit.convert(getIdleTotal(), TimeUnit.SECONDS);
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int as x ^ (x >>> 32), since >>> binds tighter than ^. The
        // three parts are then combined with the usual multiplier 31.
        int result = (int) (getDistanceTotal() ^ getDistanceTotal() >>> 32);
        result = 31 * result + (int) (getDurationTotal() ^ getDurationTotal() >>> 32);
        result = 31 * result + (int) (getIdleTotal() ^ getIdleTotal() >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "QuanetroTrackerSummary{" +
                "distanceTotal=" + this.distanceTotal +
                ", durationTotal=" + this.durationTotal +
                ", idleTotal=" + this.idleTotal +
                '}';
    }

}
