/*
 * Single-method callback taking two Object arguments and returning an Object.
 */
package app.functions;

import app.core.FunctionBase;

public interface Function2 extends FunctionBase {
    Object invoke(Object p1, Object p2);
}
