package ui.addresslist;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * The listener of the edit address list: receives the edited route to submit and the request to
 * close.
 */
public interface AddressListView {

    void submitOrder(List<WS_Address> addresses);

    void onClose();
}
