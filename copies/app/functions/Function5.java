/*
 * Single-method callback taking five Object arguments and returning an Object.
 */
package app.functions;

import app.core.FunctionBase;

public interface Function5 extends FunctionBase  {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
