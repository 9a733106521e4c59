/*
 * NamedFlag subtype adding nothing; its class alone distinguishes it from NegativeFlag.
 */
package app.flags;

public final class PositiveFlag extends NamedFlag {

    public PositiveFlag(String name, boolean enabled) {
        super(name, enabled);
    }
}
