package app.session;

import sync.PermitSemaphore;
import sync.SemaphoreDefaults;

public final class SentinelKey {
    public final PermitSemaphore key;

    public SentinelKey() {
        int segmentSize = SemaphoreDefaults.SEGMENT_SIZE;
        // Each instance creates its own semaphore, but equality ignores it.
        this.key = new PermitSemaphore(4, 0);
    }

    // All instances are interchangeable, so equality only depends on the class
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SentinelKey;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash to match the class-only equality, so all instances share one hash bucket.
        return SentinelKey.class.hashCode();
    }
}
