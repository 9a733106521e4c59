/*
 * Abstract subclass of m2.d that declares no members itself.
 */
package app.collections.sequence;

public abstract class ResultHolder extends m2.d {
}
