/*
 * Abstract subtype of m2.d that adds no members of its own.
 */
package x1;

public abstract class a_2 extends m2.d {}
