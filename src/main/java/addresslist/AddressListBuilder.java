/*
 * A fluent builder in which each with-call records one input and returns a builder for chaining,
 * and buildAddressList turns the recorded route, flag and listener into the component. The
 * defaults only forward other names to the three setters, so an implementer supplies withItems,
 * withSelected, withAddress and buildAddressList and gets the rest.
 */
package addresslist;

import java.util.ArrayList;

import ui.addresslist.AddressListListener;

/**
 * The builder of the address list component as the validate-address and page components hand it
 * out (createAddressList): the route, whether the pickup may be changed and the listener are set,
 * then buildAddressList makes the component.
 */
public interface AddressListBuilder {
    AddressListBuilder withItems(ArrayList items);

    AddressListBuilder withSelected(boolean selected);

    AddressListBuilder withAddress(AddressItem address);

    AddressListComponent buildAddressList();

    // The setters under the names the merged builders override (app.ui.binding.CardTicketBinding:
    // withActive, withListener; ConstraintBinding: setItems, setActive, setListener).
    default AddressListBuilder setItems(ArrayList items) {
        return withItems(items);
    }

    /**
     * setActive and withActive both land on withSelected, so "active" and "selected" name the same
     * flag.
     */
    default AddressListBuilder setActive(boolean active) {
        return withSelected(active);
    }

    default AddressListBuilder withActive(boolean active) {
        return withSelected(active);
    }

    default AddressListBuilder setListener(AddressListListener listener) {
        // An AddressListListener is passed where an AddressItem is expected, so this compiles only
        // while the listener type is assignable to AddressItem.
        return withAddress(listener);
    }

    default AddressListBuilder withListener(AddressListListener listener) {
        return withAddress(listener);
    }
}
