/*
 * Single-method callback taking three Object arguments and returning an Object.
 */
package app.functions;

import app.core.FunctionBase;

public interface Function3 extends FunctionBase  {
    Object invoke(Object p1, Object p2, Object p3);
}
