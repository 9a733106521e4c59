package addresslist;

import ui.addresslist.AddressListView;

/**
 * The listener of the address list as its builder takes it (withAddress): it gets the edited route
 * and the request to close.
 */
public interface AddressItem extends AddressListView {
}
