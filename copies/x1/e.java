/*
 * Final m2.d subtype exposing two shared instances, both constructed with 20.
 */
package x1;

public final class e extends m2.d {
    public static final e b = new e(20);
    public static final e c = new e(20);

    public e(int i) {
        super(i);
    }
}
