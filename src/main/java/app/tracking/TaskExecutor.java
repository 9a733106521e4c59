/*
 * Holds one process-wide cached thread pool that creates threads on demand and reuses idle ones.
 */
package app.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TaskExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
