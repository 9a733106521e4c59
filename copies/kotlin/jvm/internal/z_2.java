/*
 * Property reference base that reorders its constructor arguments and passes NO_RECEIVER upward.
 */
package kotlin.jvm.internal;

public abstract class z_2 extends PropertyReference1 {
    public z_2(String name, int modifiers, String desc, Class owner) {
        super(CallableReference.NO_RECEIVER, owner, name, desc, modifiers);
    }
}
