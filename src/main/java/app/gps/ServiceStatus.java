package app.gps;

/**
 * Статус службы локации.
 */
public enum ServiceStatus {

    /**
     * Each constant pairs a location source with whether it is working or failing.
     */
    GPS_OK,

    GPS_ERROR,

    NETWORK_OK,

    NETWORK_ERROR
}
