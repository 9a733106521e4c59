/*
 * Zero-argument callback returning an Object; SerializerLambda implements it for deferred work.
 */
package app.functions;

import app.core.FunctionBase;

public interface Supplier extends FunctionBase {
    Object invoke();
}
