/*
 * Final c_2 subtype exposing five shared instances, b through f, each constructed with 20.
 */
package x1;

public final class b extends c_2 {
    public static final b b = new b(20);
    public static final b c = new b(20);
    public static final b d = new b(20);
    public static final b e = new b(20);
    public static final b f = new b(20);

    public b(int i) {
        super(i);
    }
}
