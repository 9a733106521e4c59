/*
 * Single-method callback taking four Object arguments and returning an Object.
 */
package app.functions;

import app.core.FunctionBase;

public interface Function4 extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
