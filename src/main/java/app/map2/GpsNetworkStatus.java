/*
 * Four status values: an OK and an error state, each for GPS and for network.
 */
package app.map2;

public enum GpsNetworkStatus {
    GPS_OK,
    GPS_ERROR,
    NETWORK_OK,
    NETWORK_ERROR
}
