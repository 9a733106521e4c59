/*
 * Exposes a FunctionBase as the function delegate of whatever implements it.
 */
package kotlin.jvm.internal;

import base.FunctionBase;

public interface j_2 {
    FunctionBase getFunctionDelegate();

}
