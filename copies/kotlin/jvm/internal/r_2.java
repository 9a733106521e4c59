/*
 * Abstract base for mutable property references read without an argument. The constructor passes
 * all five values straight to MutablePropertyReference, and invoke returns get() with no extra
 * work.
 */
package kotlin.jvm.internal;

import app.reflect.Accessor;
import app.reflect.Callable;
import app.reflect.GetterAccessor;
import app.reflect.MutableProperty;

/**
 * Each reflection query first casts the object from getReflected to MutableProperty, so that
 * object must implement that interface.
 */
public abstract class r_2 extends MutablePropertyReference implements MutableProperty {
    public r_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Callable computeReflected() {
        // Fails with NullPointerException if Reflection.factory is null, otherwise hands back this
        // reference as its own reflected form.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        return ((MutableProperty) getReflected()).getDelegate();
    }

    @Override
    public GetterAccessor getGetter() {
        ((MutableProperty) getReflected()).getGetter();
        return null;
    }

    @Override
    public Accessor getSetter() {
        ((MutableProperty) getReflected()).getSetter();
        return null;
    }
}
