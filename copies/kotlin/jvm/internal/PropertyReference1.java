/*
 * Base for property references read from one receiver. invoke(obj) is get(obj), and the delegate
 * and getter queries cast the reflected object to Property1 and forward to it.
 */
package kotlin.jvm.internal;

import app.reflect.Callable;
import app.reflect.Getter;
import app.reflect.Property1;

public abstract class PropertyReference1 extends PropertyReference implements Property1 {
    public PropertyReference1(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public Callable computeReflected() {
        // Dereferences the factory for its null check, then returns this, so getReflected yields
        // the reference itself.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object receiver0) {
        // The receiver is passed through unchanged, so the delegate returned belongs to that
        // object.
        return ((Property1) getReflected()).getDelegate(receiver0);
    }

    @Override
    public Getter getGetter() {
        return ((Property1) getReflected()).getGetter();
    }
}
