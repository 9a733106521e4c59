/*
 * Property read from one object: get(p), delegate by owner, one-argument getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Property1 extends Property, Function1 {
    Object get(Object p);

    Object getDelegate(Object owner);

    Getter getGetter();
}
