/*
 * Holds the suspended state of CarInfoCallback.fetch, with fields that keep its locals across a
 * suspension. On resumption invokeSuspend stores the result and re-enters fetch with this object.
 */
package app.media;

import cache.NfcConnection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public CarInfoCallback loader;
    public Object value;
    public Object key;
    public NfcConnection callback;
    /**
     * Resume point inside fetch; invokeSuspend sets its sign bit before re-entering.
     */
    public int label;
    public final CarInfoCallback host;

    public FetchContinuation(CarInfoCallback host, ContinuationImpl bodyCall) {
        super(bodyCall);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.host.fetch(this);
    }
}
