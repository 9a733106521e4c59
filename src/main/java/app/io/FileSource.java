/*
 * Holds the shared state of a timeout watchdog. A static lock and its condition are shared by
 * every node, and the static list starts at head, with nodes linked through next and each carrying
 * its deadline in timeoutAt. The idle wait is 60 seconds, kept both as 60 000 ms and 60 000 000
 * 000 ns. A subclass overrides timedOut to react when its node expires.
 */
package app.io;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import okio.Timeout;

/**
 * The copy's AsyncTimeout: a node of the watchdog's list, kept sorted by time left
 * (DriverServiceModule.scheduleTimeout, takeNextWatchdog); Watchdog calls timedOut on a node whose
 * time has run out.
 */
public class FileSource extends Timeout {
    public static final ReentrantLock watchdogLock = new ReentrantLock();
    public static final Condition condition = watchdogLock.newCondition();
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    // The list head; it holds no timeout of its own.
    public static FileSource head;

    // 2 once the watchdog has claimed the node.
    public int state;
    public FileSource next;
    public long timeoutAt;

    protected void timedOut() {
    }
}
