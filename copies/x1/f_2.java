/*
 * Final g_2 subtype exposing four shared instances, b through e, each constructed with 20.
 */
package x1;

public final class f_2 extends g_2 {
    public static final f_2 b = new f_2(20);
    public static final f_2 c = new f_2(20);
    public static final f_2 d = new f_2(20);
    public static final f_2 e = new f_2(20);

    public f_2(int i) {
        super(i);
    }
}
