package quanetro;

/**
 * Builder that takes an id before producing the quanetro component.
 */
public interface ParamsBuilder
{
	ParamsBuilder withId(long arg);
	
	QuanetroComponent build();

	/** The name the callers use: the long is the order id. */
	default ParamsBuilder orderId(long orderId) {
		return withId(orderId);
	}
}
