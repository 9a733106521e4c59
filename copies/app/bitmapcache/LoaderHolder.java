/*
 * Keeps one process-wide MoneyViewUpdater, built lazily from a Context by
 * FlowJvmKt.createDependencies the first time getInstance is called.
 */
package app.bitmapcache;

import android.content.Context;

import util.FlowJvmKt;

public final class LoaderHolder {
    public static MoneyViewUpdater cache;
    public static final LoaderHolder INSTANCE = new LoaderHolder();

    // Creates the shared instance once, guarded by double-checked locking.
    public static final MoneyViewUpdater getInstance(Context context) {
        if (cache == null) {
            synchronized (INSTANCE) {
                if (cache == null) {
                    context.getApplicationContext();
                    // Later calls return this same instance whatever Context they pass.
                    cache = FlowJvmKt.createDependencies(context);
                }
            }
        }
        return cache;
    }
}
