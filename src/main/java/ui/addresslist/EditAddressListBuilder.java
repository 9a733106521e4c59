/*
 * Fluent builder for the edit-address-list component. A caller sets a listener, the editability
 * flag and the address list, then calls build. Each setter returns a builder so calls can be
 * chained.
 */
package ui.addresslist;

import java.util.ArrayList;

public interface EditAddressListBuilder {
    EditAddressListComponent build();

    EditAddressListBuilder setListener(AddressListView listener);

    EditAddressListBuilder setEditable(boolean editable);

    EditAddressListBuilder setAddresses(ArrayList addresses);

    // The setters under the names the opening screens use.
    default EditAddressListBuilder allowModifyPickup(boolean editable) {
        return setEditable(editable);
    }

    default EditAddressListBuilder withAllowModifyPickup(boolean editable) {
        return setEditable(editable);
    }

    default EditAddressListBuilder addresses(ArrayList addresses) {
        return setAddresses(addresses);
    }

    /**
     * withRoutes and addresses both hand the list straight to setAddresses, with no copy or check
     * at this level.
     */
    default EditAddressListBuilder withRoutes(ArrayList addresses) {
        return setAddresses(addresses);
    }

    default EditAddressListBuilder listener(AddressListView listener) {
        return setListener(listener);
    }

    default EditAddressListBuilder withListener(AddressListView listener) {
        return setListener(listener);
    }
}
