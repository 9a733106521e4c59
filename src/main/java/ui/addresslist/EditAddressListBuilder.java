package ui.addresslist;

import java.util.ArrayList;

/**
 * Each setter returns the builder, so calls chain before build.
 */
public interface EditAddressListBuilder {
    EditAddressListComponent build();

    EditAddressListBuilder setListener(AddressListView listener);

    EditAddressListBuilder setEditable(boolean editable);

    EditAddressListBuilder setAddresses(ArrayList addresses);
}
