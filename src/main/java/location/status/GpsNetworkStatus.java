/*
 * Four states, an OK and an ERROR for GPS and for the network, so each value speaks for one source
 * only.
 */
package location.status;

public enum GpsNetworkStatus {
    GPS_OK,
    GPS_ERROR,
    NETWORK_OK,
    NETWORK_ERROR
}
