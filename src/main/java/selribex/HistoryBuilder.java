/*
 * Builder for the history component, optionally scoped to a ride id.
 */
package selribex;

public interface HistoryBuilder {
    HistoryBuilder withId(Long rideId);

    HistoryComponent build();
}
