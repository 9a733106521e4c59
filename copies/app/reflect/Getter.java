/*
 * Function member that is also a Kotlin one-argument function, with nothing added.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Getter extends FunctionMember, Function1 {
}
