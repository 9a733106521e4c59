/*
 * Immutable holder for a single int that is set once at construction.
 */
package holder;

public final class ValueHolder
{
	public final int value;

	public ValueHolder(int value)
	{
		this.value = value;
	}
}
