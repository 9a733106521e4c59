/*
 * MoneyViewUpdater variant that carries one boolean flag.
 */
package app.settings2;

public final class FlagState extends MoneyViewUpdater {
    public final boolean enabled;

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }
}
