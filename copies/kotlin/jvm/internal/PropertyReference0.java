/*
 * Base for references to properties read without an argument. Reflection queries cast the object
 * from getReflected to Property0 and forward to it, and invoke simply returns get().
 */
package kotlin.jvm.internal;

import app.reflect.Callable;
import app.reflect.GetterAccessor;
import app.reflect.Property0;

public abstract class PropertyReference0 extends PropertyReference implements Property0 {
    public PropertyReference0(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Callable computeReflected() {
        // Returns the reference itself as its reflected form, after the same null check on the
        // factory that Lambda makes.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        // Any reflected object that is not a Property0 fails here with ClassCastException.
        return ((Property0) getReflected()).getDelegate();
    }

    @Override
    public GetterAccessor getGetter() {
        return ((Property0) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
