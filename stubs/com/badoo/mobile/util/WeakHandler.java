// Stand-in for com.badoo.mobile.util.WeakHandler (android-weak-handler), which no registry here
// serves. Written from the app's calls: a Handler whose posted tasks run on its looper only while
// the WeakHandler itself (and so its owner) is still reachable.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library's WeakHandler, this stub has no removeCallbacks, message sending or other
 * Handler methods, so a posted task can only be dropped by letting the WeakHandler go.
 */
public class WeakHandler {

    // One entry per post, held strongly here; the looper's queue sees each only through a weak
    // reference, so once this object is collected its pending tasks are dropped with it.
    private final Set<Entry> pending = Collections.synchronizedSet(new HashSet<Entry>());

    private final Handler handler;

    /** Posts to the looper of the calling thread. */
    public WeakHandler() {
        handler = new Handler();
    }

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public final boolean post(Runnable task) {
        return handler.post(hold(task));
    }

    public final boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(hold(task), delayMillis);
    }

    private Runnable hold(Runnable task) {
        Entry entry = new Entry(pending, task);
        pending.add(entry);
        return new WeakTask(entry);
    }

    private static final class Entry {
        final Set<Entry> owner;
        final Runnable task;

        Entry(Set<Entry> owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }
    }

    /** What the looper's queue holds: a task that runs only if its owner still holds it. */
    private static final class WeakTask implements Runnable {
        private final WeakReference<Entry> entry;

        WeakTask(Entry entry) {
            this.entry = new WeakReference<>(entry);
        }

        @Override
        public void run() {
            Entry e = entry.get();
            if (e == null || !e.owner.remove(e)) {
                return;
            }
            e.task.run();
        }
    }
}
