/*
 * Abstract m2.d subtype whose constructor just forwards its int argument.
 */
package x1;

public abstract class g_2 extends m2.d {
    public g_2(int i) {
        super(i);
    }
}
