/*
 * Base for an immutable flag that pairs a name with an enabled boolean.
 */
package app.flags;

public abstract class NamedFlag {

    public final String name;
    public final boolean enabled;

    public NamedFlag(String s, boolean b) {
        this.enabled = b;
        this.name = s;
    }
}
