/*
 * Concrete mutable property reference that takes one receiver and is built from a class, a name
 * and a signature string. It has no bound receiver, and it reports itself as its reflected form.
 */
package kotlin.jvm.internal;

import app.reflect.Callable;
import app.reflect.Getter;
import app.reflect.PropertyDescriptor;

public final class t_2 extends MutablePropertyReference implements PropertyDescriptor {
    @Override
    public Object invoke(Object obj) {
        getGetter();
        throw null;
    }

    @Override
    public Object getDelegate(Object receiver0) {
        // Casts through PropertyDescriptor to t_2, so any reflected object of another type fails
        // with ClassCastException here.
        return ((t_2) (PropertyDescriptor) getReflected()).getDelegate(receiver0);
    }

    @Override
    public Getter getGetter() {
        ((t_2) (PropertyDescriptor) getReflected()).getGetter();
        return null;
    }

    public t_2(Class cls, String name, String publicName) {
        // No receiver is bound, so the reference has to be given an object each time it is read,
        // and the flags argument is fixed at 1.
        super(CallableReference.NO_RECEIVER, cls, name, publicName, 1);
    }

    @Override
    public Object get(Object receiver) {
        throw null;
    }

    @Override
    public Callable computeReflected() {
        // Fails with NullPointerException if Reflection.factory is null, otherwise returns this
        // object.
        Reflection.factory.getClass();
        return this;
    }
}
