/*
 * Abstract m2.d subtype whose constructor only forwards its int argument upward.
 */
package x1;

public abstract class c_2 extends m2.d {
    public c_2(int i) {
        super(i);
    }
}
