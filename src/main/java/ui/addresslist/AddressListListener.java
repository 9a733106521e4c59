/*
 * Adapts an AddressItem to an AddressListListener. An argument that is null or already of that
 * type passes through unchanged. Any other argument is wrapped in an anonymous listener that
 * forwards submitOrder and onClose to it unchanged.
 */
package ui.addresslist;

import java.util.List;

import addresslist.AddressItem;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * The address list's listener as the merged Dagger builders store and check it
 * (app.ui.binding.CardTicketBinding, ConstraintBinding: withListener, setListener).
 */
public interface AddressListListener extends AddressItem {

    /**
     * The listener that addresslist.AddressListBuilder.withAddress hands over, as those builders
     * store it: the same object when it is one already (or null), else one that forwards to it.
     */
    static AddressListListener of(AddressItem listener) {
        // The cast of null succeeds and yields null, so a missing listener stays missing rather
        // than becoming a forwarding wrapper.
        if (listener == null || listener instanceof AddressListListener) {
            return (AddressListListener) listener;
        }
        // Each call builds a new wrapper around the original, so wrapping the same plain
        // AddressItem twice gives two different objects.
        return new AddressListListener() {
            @Override
            public void submitOrder(List<WS_Address> addresses) {
                listener.submitOrder(addresses);
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        };
    }
}
