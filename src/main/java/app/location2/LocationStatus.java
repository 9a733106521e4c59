/*
 * Immutable snapshot of location tracking: a start time, three int timeout-error fields and the
 * current provider type as a byte. copy derives a new snapshot field by field from an existing one
 * or from its arguments under a bit mask; equals, hashCode and toString all cover the same five
 * fields.
 */
package app.location2;

public final class LocationStatus {

    public final long startTime;

    public final int errorGlobalTimeoutWorkGps;

    public final int errorGlobalTimeoutGps;

    public final int errorGlobalTimeoutGoogle;

    public final byte currentProviderType;

    public LocationStatus(long startTime, int errorGlobalTimeoutWorkGps, int errorGlobalTimeoutGps, int errorGlobalTimeoutGoogle, byte currentProviderType) {
        this.startTime = startTime;
        this.errorGlobalTimeoutWorkGps = errorGlobalTimeoutWorkGps;
        this.errorGlobalTimeoutGps = errorGlobalTimeoutGps;
        this.errorGlobalTimeoutGoogle = errorGlobalTimeoutGoogle;
        this.currentProviderType = currentProviderType;
    }

    // Each bit of mask set means the value is taken from status instead of the argument
    public static LocationStatus copy(LocationStatus status, long startTime, int errorGlobalTimeoutWorkGps, int errorGlobalTimeoutGps, int errorGlobalTimeoutGoogle, byte currentProviderType, int mask) {
        // Bits map to fields: 1 startTime, 2 WorkGps, 4 Gps, 8 Google, 16 provider type. Example:
        // mask 5 (1|4) keeps status.startTime and status.errorGlobalTimeoutGps and takes the other
        // three from the arguments; mask 31 reproduces status, and with mask 0 status is never
        // read, so it may be null.
        long newStartTime = (mask & 1) != 0 ? status.startTime : startTime;
        int newWorkGps = (mask & 2) != 0 ? status.errorGlobalTimeoutWorkGps : errorGlobalTimeoutWorkGps;
        int newGps = (mask & 4) != 0 ? status.errorGlobalTimeoutGps : errorGlobalTimeoutGps;
        int newGoogle = (mask & 8) != 0 ? status.errorGlobalTimeoutGoogle : errorGlobalTimeoutGoogle;
        byte newProviderType = (mask & 16) != 0 ? status.currentProviderType : currentProviderType;
        return new LocationStatus(newStartTime, newWorkGps, newGps, newGoogle, newProviderType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationStatus)) {
            return false;
        }
        LocationStatus locationStatus = (LocationStatus) other;
        // Compares all five fields as primitives, so startTime is matched on its full 64 bits.
        if (this.startTime != locationStatus.startTime || this.errorGlobalTimeoutWorkGps != locationStatus.errorGlobalTimeoutWorkGps || this.errorGlobalTimeoutGps != locationStatus.errorGlobalTimeoutGps || this.errorGlobalTimeoutGoogle != locationStatus.errorGlobalTimeoutGoogle || this.currentProviderType != locationStatus.currentProviderType)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.startTime;
        // The long startTime is folded by xoring its high and low halves, then each later field is
        // added after multiplying by 31, with int overflow simply wrapping. Example: startTime 1
        // and all other fields 0 gives 31^4 = 923521.
        return ((((((((((int) (j ^ (j >>> 32)))) * 31) + this.errorGlobalTimeoutWorkGps) * 31) + this.errorGlobalTimeoutGps) * 31) + this.errorGlobalTimeoutGoogle) * 31) + this.currentProviderType;
    }

    @Override
    public final String toString() {
        return "LocationStatus(startTime=" + this.startTime + ", errorGlobalTimeoutWorkGps=" + this.errorGlobalTimeoutWorkGps + ", errorGlobalTimeoutGps=" + this.errorGlobalTimeoutGps + ", errorGlobalTimeoutGoogle=" + this.errorGlobalTimeoutGoogle + ", currentProviderType=" + ((int) this.currentProviderType) + ')';
    }
}
