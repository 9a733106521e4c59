/*
 * Single-method callback taking one Object argument and returning an Object.
 */
package app.functions;

import app.core.FunctionBase;

public interface Function1 extends FunctionBase  {
    Object invoke(Object obj);
}
