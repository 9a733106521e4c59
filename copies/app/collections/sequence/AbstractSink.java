/*
 * Abstract base whose subclasses implement dispatch, taking a value and a continuation argument.
 */
package app.collections.sequence;

public abstract class AbstractSink {

    public abstract void dispatch(Object value, q0.e continuation);

}
