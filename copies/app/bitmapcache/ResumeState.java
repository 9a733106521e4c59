/*
 * Holds the saved locals of a suspended MoneyViewUpdater.load call: updater, loader, key, cache
 * entry and bitmap. On resumption it stores the incoming result, sets the top bit of label and
 * calls load again with this object as the continuation.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import imageloader.BaseRegStepFragment;
import imageloader.ImageTarget;

public final class ResumeState extends ContinuationImpl {
    public MoneyViewUpdater context;
    public BaseRegStepFragment loader;
    public ImageTarget key;
    public CacheEntry cacheEntry;
    public Bitmap bitmap;
    public Object result;
    public int label;
    /**
     * The updater whose load call this frame belongs to, fixed at construction.
     */
    public final MoneyViewUpdater baseContext;

    public ResumeState(MoneyViewUpdater baseContext, ContinuationImpl completion) {
        super(completion);
        this.baseContext = baseContext;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obk) {
        this.result = obk;
        this.label |= 0x80000000;
        return MoneyViewUpdater.load(baseContext, null, 0, this);
    }
}
