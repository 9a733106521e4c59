/*
 * Adds two constructors over l. The first passes f_2.NO_RECEIVER as the receiver and puts its
 * other arguments into the order l expects.
 */
package kotlin.jvm.internal;

public class m 
    extends l {
    
    public m(int arity, Class owner, String name, String signature, int flags) {
        super(f_2.NO_RECEIVER, name, arity, signature, flags, owner);
    }

    public m(Object receiver, String name, int arity, String signature, int flags, Class owner) {
        super(receiver, name, arity, signature, flags, owner);
    }

}
