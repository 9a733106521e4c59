/*
 * Runs a background thread that keeps taking the next FileSource from
 * DriverServiceModule.takeNextWatchdog and calls its timedOut. The thread ends only when the item
 * taken is FileSource.head, and it clears head on the way out.
 */
package app.io;

import app.util2.DriverServiceModule;

import java.util.concurrent.locks.ReentrantLock;

public final class Watchdog extends Thread {
    public Watchdog(String str) {
        super(str);
    }

    @Override
    public final void run() {
        while (true) {
            // An interrupt is swallowed and the outer loop starts over, so the head check is the
            // only way out.
            try {
                while (true) {
                    ReentrantLock reentrantLock = FileSource.watchdogLock;
                    reentrantLock.lock();
                    FileSource takeNextWatchdog;
                    try {
                        // The take and the head comparison both happen under watchdogLock;
                        // timedOut runs after the unlock, so a slow socket close does not hold the
                        // lock.
                        takeNextWatchdog = DriverServiceModule.takeNextWatchdog();
                        if (takeNextWatchdog == FileSource.head) {
                            FileSource.head = null;
                            return;
                        }
                    } finally {
                        reentrantLock.unlock();
                    }
                    // A null result calls nothing, and the loop takes again.
                    if (takeNextWatchdog != null) {
                        takeNextWatchdog.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
