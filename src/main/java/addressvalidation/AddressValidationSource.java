/*
 * Joins the validate-address component with ScreenComponent and bridges their two list-builder
 * types. createAddressList is redeclared to return the AddressListBuilder, and getBuilder wraps
 * that builder in an EditAddressListAdapter so the screen can use it as an EditAddressListBuilder.
 */
package addressvalidation;

import addresslist.AddressListBuilder;
import app.view.bindings.ScreenComponent;
import app.wiring.EditAddressListAdapter;
import ui.addresslist.EditAddressListBuilder;
import validateaddress.ValidateAddressComponent;

/**
 * The validate-address screen's component as the DI pieces name it (SwitchingProvider,
 * SwitchingFactory2, GraphProvider): the screen reads it as a ScreenComponent, whose edit address
 * list builder is the address list builder this component hands out.
 */
public interface AddressValidationSource extends ValidateAddressComponent, ScreenComponent {
    @Override
    AddressListBuilder createAddressList();

    @Override
    default EditAddressListBuilder getBuilder() {
        // A new adapter is made on every call, and nothing is cached here.
        return new EditAddressListAdapter(createAddressList());
    }
}
