/*
 * Continuation for LastLocationProvider.awaitLocation: on resume it saves the result, sets the
 * sign bit of state, and calls awaitLocation again with itself.
 */
package app.location;

public final class LocationTrackerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final LastLocationProvider owner;

    public LocationTrackerContinuation(LastLocationProvider owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return LastLocationProvider.awaitLocation(owner, this);
    }
}
