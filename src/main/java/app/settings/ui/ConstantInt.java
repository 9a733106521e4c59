/*
 * IndexedBase subclass with a shared DEFAULT instance whose type is 3.
 */
package app.settings.ui;

public final class ConstantInt extends IndexedBase {
    public static final ConstantInt DEFAULT = new ConstantInt(3);

    public ConstantInt(int type) {
        super(type);
    }
}
