package addresslist;

import ui.addresslist.EditAddressListComponent;

/**
 * The address list component that AddressListBuilder.buildAddressList makes: its presenter is the
 * NearestAddressPresenter.
 */
public interface AddressListComponent extends EditAddressListComponent {
}
