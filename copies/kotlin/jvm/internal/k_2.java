/*
 * A FunctionBase that also reports an integer arity through getArity.
 */
package kotlin.jvm.internal;

import base.FunctionBase;

public interface k_2
    extends FunctionBase {
    int getArity();

}
