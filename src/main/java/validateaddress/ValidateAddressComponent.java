/*
 * Exposes the validate-address screen's presenter, together with a factory for the address list
 * that the screen opens.
 */
package validateaddress;

import addresslist.AddressListBuilder;
import app.common.PresenterProvider;

/**
 * The component of the validate-address screen: its presenter, and the builder of the address
 * list that the screen opens.
 */
public interface ValidateAddressComponent extends PresenterProvider {
    AddressListBuilder createAddressList();
}
