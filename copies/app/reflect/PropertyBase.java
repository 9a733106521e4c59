/*
 * Property that is also a Kotlin two-argument function, declaring no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface PropertyBase extends Property, Function2 {
}
