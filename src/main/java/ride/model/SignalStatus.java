/*
 * Four states: an OK and an error value for GPS, then the same pair for network.
 */
package ride.model;

public enum SignalStatus {
    GPS_OK,
    GPS_ERROR,
    NETWORK_OK,
    NETWORK_ERROR
}
