package quanetro;

/**
 * Builder that takes an id before producing the quanetro component.
 */
public interface ParamsBuilder
{
	ParamsBuilder withId(long arg);
	
	QuanetroComponent build();
}
