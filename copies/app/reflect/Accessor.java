/*
 * Marker interface combining BackIconContent with Kotlin's one-argument function type, adding no
 * members.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Accessor extends BackIconContent, Function1 {
}
