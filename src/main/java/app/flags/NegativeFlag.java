/*
 * NamedFlag subtype adding nothing; its class alone distinguishes it from PositiveFlag.
 */
package app.flags;

public final class NegativeFlag extends NamedFlag {

    public NegativeFlag(String name, boolean enabled) {
        super(name, enabled);
    }
}
