/*
 * Holds the paused state of LoadEngine.load: config, session, cache key and request keep its local
 * values across suspension, and invokeSuspend calls load again with this object.
 */
package app.flow;

import bitmapcache.BitmapCacheKey;
import bitmapcache.BitmapCacheSession;
import imageloader.LoadRequest;
import imageloader.LoaderConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public LoadContinuation(LoadEngine this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    public Object result;
    public int state;

    public LoaderConfig config;

    public LoadEngine hostRef;

    public BitmapCacheSession session;

    public BitmapCacheKey stepOne;

    public LoadRequest stepTwo;

    public Object tempValue;
    public int flags;
    public final LoadEngine owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so flags is negative on every call that arrives through
        // invokeSuspend.
        this.flags |= Integer.MIN_VALUE;
        // Every regular argument is null, so on this path load has only the fields saved here to
        // work from.
        return this.owner.load(null, null, null, null, null, this);
    }
}
