/*
 * Adapts the edit-list builder interface onto an AddressListBuilder. Each setter forwards at once,
 * so the wrapped builder holds all the state and build only delegates. HiveAddressBuilder, one
 * such wrapped builder, rejects a build when the listener, flag or items were never set.
 */
package app.wiring;

import addresslist.AddressItem;
import addresslist.AddressListBuilder;
import java.util.ArrayList;
import java.util.List;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ui.addresslist.AddressListView;
import ui.addresslist.EditAddressListBuilder;
import ui.addresslist.EditAddressListComponent;

/**
 * A component's address list builder (addresslist.AddressListBuilder) under the setters the
 * opening screens call (ComponentHolder.getBuilder / editAddressListBuilder): each setter passes
 * its value on, and build makes the builder's component.
 */
public final class EditAddressListAdapter implements EditAddressListBuilder {
    public final AddressListBuilder builder;

    public EditAddressListAdapter(AddressListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public EditAddressListComponent build() {
        return builder.buildAddressList();
    }

    @Override
    public EditAddressListBuilder setListener(AddressListView listener) {
        // Each call wraps the view in a new AddressItem that forwards both submitOrder and
        // onClose; HiveAddressBuilder keeps only the last one it receives.
        builder.withAddress(new AddressItem() {
            @Override
            public void submitOrder(List<WS_Address> addresses) {
                listener.submitOrder(addresses);
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
        return this;
    }

    @Override
    public EditAddressListBuilder setEditable(boolean editable) {
        // The editable flag is passed through as the wrapped builder's selected flag.
        builder.withSelected(editable);
        return this;
    }

    @Override
    public EditAddressListBuilder setAddresses(ArrayList addresses) {
        // The raw list is handed on as is; this adapter makes no copy.
        builder.withItems(addresses);
        return this;
    }
}
