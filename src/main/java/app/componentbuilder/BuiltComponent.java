/*
 * Joins the three provider types into the type build returns.
 */
package app.componentbuilder;

import app.chooseaddress.ChooseAddressBuilder;
import app.common.PresenterProvider;
import app.dialog.DialogBuilder;

public interface BuiltComponent extends PresenterProvider, ChooseAddressBuilder, DialogBuilder {
}
