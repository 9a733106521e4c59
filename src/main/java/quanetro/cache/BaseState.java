/*
 * Abstract base that gives every subclass instance a final Monitor and a mutable int revision.
 */
package quanetro.cache;

import sync.Monitor;

public abstract class BaseState {

    public final Monitor store = new Monitor();

    public int revision;
}
