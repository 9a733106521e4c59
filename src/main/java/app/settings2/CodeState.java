/*
 * MoneyViewUpdater variant that carries one integer code.
 */
package app.settings2;

public final class CodeState extends MoneyViewUpdater {
    public final int code;

    public CodeState(int code) {
        this.code = code;
    }
}
