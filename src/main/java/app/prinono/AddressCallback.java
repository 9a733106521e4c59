package app.prinono;

/**
 * Receives an identifier, a name and a flags byte for each event.
 */
public interface AddressCallback {
    void onAddressSelected(long identifier, String name, byte flags);
}
