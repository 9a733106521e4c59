/*
 * Marker subtype of FunctionBase that declares no methods of its own.
 */
package app.functions;

import app.core.FunctionBase;

public interface MarkerFunction extends FunctionBase { }
