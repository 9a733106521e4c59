/*
 * Holds the paused state of the static LoadEngine.process: config, session, cache key, media
 * source and request keep its locals across suspension, and invokeSuspend calls process again with
 * this object.
 */
package app.flow;

import bitmapcache.BitmapCacheKey;
import bitmapcache.BitmapCacheSession;
import imageloader.LoadRequest;
import imageloader.LoaderConfig;
import media.MediaSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public ProcessContinuation(LoadEngine this$0, ContinuationImpl completion) {
        super(completion);
        this.owner = this$0;
    }

    public Object result;
    public int state;

    public LoaderConfig config;

    public LoadEngine hostRef;

    public BitmapCacheSession session;

    public BitmapCacheKey stepOne;

    public MediaSource stepTwo;

    public LoadRequest stepThree;

    public Object tempValue;
    public int flags;
    public final LoadEngine owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so flags is negative whenever process is reached from here.
        this.flags |= Integer.MIN_VALUE;
        // process is static, so the owning engine goes in as the first argument and the others are
        // null.
        return LoadEngine.process(this.owner, null, null, null, null, null, null, this);
    }
}
