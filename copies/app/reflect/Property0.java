/*
 * Property read without a receiver: get, getDelegate and a zero-argument getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Property0 extends Property, Function0 {
    Object get();

    Object getDelegate();

    GetterAccessor getGetter();
}
