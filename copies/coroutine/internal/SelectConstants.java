/*
 * Named marker objects for select states and a no-result value. Each field is a separate instance,
 * and all of them are built with the same second argument, 0.
 */
package coroutine.internal;

import markers.Marker;

public abstract class SelectConstants {
    public static final Marker STATE_REG = new Marker("STATE_REG", 0);
    public static final Marker STATE_COMPLETED = new Marker("STATE_COMPLETED", 0);
    public static final Marker STATE_CANCELLED = new Marker("STATE_CANCELLED", 0);
    public static final Marker NO_RESULT = new Marker("NO_RESULT", 0);
    public static final Marker PARAM_CLAUSE_0 = new Marker("PARAM_CLAUSE_0", 0);
}
