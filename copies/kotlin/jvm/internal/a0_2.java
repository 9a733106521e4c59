/*
 * A property reference on top of b0_2 that gives itself back as its own reflected form. Its
 * two-argument invoke calls a() and then throws instead of returning a value.
 */
package kotlin.jvm.internal;

import app.reflect.Callable;
import app.reflect.PropertyBase;

public final class a0_2 
    extends b0_2 
    implements PropertyBase {

    public a0_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Callable computeReflected() {
        // Reading h0.a runs h0's static initializer, which chooses the reflection factory, before
        // this object is returned.
        h0.a.getClass();
        return this;
    }

    public final void a() {
        ((a0_2)(PropertyBase)getReflected()).a();
    }

    @Override
    public final Object invoke(Object first, Object second) {
        a();
        throw null;
    }
    
}
