/*
 * Kotlin suspend lambda that does cache housekeeping under the DiskCache lock: it trims the cache
 * to size and, once enough journal operations have piled up, rewrites the journal. It does nothing
 * on a cache that is not initialized or is already closed. It never suspends and returns Unit
 * directly.
 */
package cache;

import java.io.IOException;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import files.DiscardSink;
import files.Sinks;

public final class TrimCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiskCache cache;

    public TrimCoroutine(DiskCache diskCache, Continuation continuation) {
        super(2, continuation);
        this.cache = diskCache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrimCoroutine(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a fresh copy built by create.
        return ((TrimCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DiskCache diskCache = this.cache;
        synchronized (diskCache) {
            if (diskCache.initialized && !diskCache.closed) {
                boolean rebuild;
                try {
                    // the cache methods declare no checked exceptions; this keeps the handler legal
                    if (false) {
                        throw (IOException) null;
                    }
                    diskCache.trimToSize();
                } catch (IOException unused) {
                    // A failed trim is recorded in trimFailed but does not stop the journal
                    // rebuild below.
                    diskCache.trimFailed = true;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    rebuild = true;
                    // Rebuild threshold: 1999 operations leave the journal alone, while 2000 or
                    // more rewrite it.
                    if (diskCache.operationCount < 2000) {
                        rebuild = false;
                    }
                    if (rebuild) {
                        diskCache.rebuildJournal();
                    }
                } catch (IOException unused2) {
                    diskCache.rebuildFailed = true;
                    // After a failed rebuild, journal writes go to a buffered sink that discards
                    // them, so they never reach a journal file.
                    diskCache.journalWriter = Sinks.buffer(new DiscardSink());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
