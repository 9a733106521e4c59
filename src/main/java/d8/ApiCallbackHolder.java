package d8;

import app.chooseaddress.ChooseAddressBuilder;
import app.dialog.DialogBuilder;
import trip.TripComponent;

/**
 * The return trip screen's component as Dagger generates it under the activity chain
 * (app.wiring.SettingsComponent) and under the session chain (app.wiring.ChatComponent): its
 * presenter is the return trip interactor, and Home builds the address picker (mode 1) and the
 * reset dialog (mode 2) from it.
 */
public interface ApiCallbackHolder extends TripComponent, ChooseAddressBuilder, DialogBuilder {
}
