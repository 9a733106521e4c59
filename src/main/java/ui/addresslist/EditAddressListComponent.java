/*
 * Component type combining PresenterProvider and ChooseAddressBuilder, adding no members of its
 * own.
 */
package ui.addresslist;

import app.chooseaddress.ChooseAddressBuilder;
import app.common.PresenterProvider;

public interface EditAddressListComponent extends PresenterProvider, ChooseAddressBuilder {
}
