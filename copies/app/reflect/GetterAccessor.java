/*
 * Function member that is also a Kotlin zero-argument function, with nothing added.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface GetterAccessor extends FunctionMember, Function0 {
}
