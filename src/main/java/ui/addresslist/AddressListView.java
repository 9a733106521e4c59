package ui.addresslist;

import java.util.List;

/**
 * Receives the addresses to show and the request to close.
 */
public interface AddressListView {

    void showAddresses(List addresses);

    void dismiss();
}
