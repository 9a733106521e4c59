/*
 * Serves the edit-address list for three order screens. submitOrder reads the order id from
 * whichever screen view holds and sends the new address list with WSOrderEditRoute.request.
 * onClose drops the list's router from Navigation by its tag, whatever the kind.
 */
package listeners;

import java.util.List;

import addressvalidation.ValidateAddressInteractor;
import app.rentenex.EntityKey;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuView;
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressView;
import ui.addresslist.AddressListView;

/**
 * The listener of the edit address list opened from an order screen: the edited route is sent as
 * the order's new route, and closing removes the list. The kind names the screen, and view must
 * be of its type: 0 ValidateAddressView, 1 QuanetroHiveView, 2 QuanetroMenuView.
 */
public final class RouteChangeListener implements AddressListView {
    public final Object view;
    public final int kind;

    public RouteChangeListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void submitOrder(List<WS_Address> addresses) {
        long orderId;
        switch (kind) {
            case 0:
                // For the validate-address screen the id comes from its view model, which must be
                // a ValidateAddressInteractor.
                orderId = ((ValidateAddressInteractor) ((ValidateAddressView) view).viewModel).getOrderId();
                break;
            case 1:
                orderId = ((QuanetroHiveView) view).orderId();
                break;
            // Any kind other than 0 or 1 is read as the menu screen, whose view model must be an
            // EntityKey carrying the order id.
            default:
                orderId = ((EntityKey) ((QuanetroMenuView) view).viewModel).id;
                break;
        }
        WSOrderEditRoute.request(orderId, addresses);
    }

    @Override
    public void onClose() {
        Navigation.removeByTag("EditAddressListRouter");
    }
}
