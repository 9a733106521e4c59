/*
 * MoneyViewUpdater variant that carries one integer value.
 */
package app.settings2;

public final class ValueState extends MoneyViewUpdater {
    public final int value;

    public ValueState(int value) {
        this.value = value;
    }
}
