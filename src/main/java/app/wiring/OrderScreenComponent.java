/*
 * Fills the view-level parent of AddressListComponentImpl with null and passes every other
 * argument through unchanged, so the component adds no bindings of its own.
 */
package app.wiring;

import addresslist.AddressItem;
import app.util2.DriverServiceModule;
import java.util.ArrayList;

/**
 * The address list component that app.ui.binding.ConstraintBinding.buildAddressList makes under a
 * parent chain of three components below the app graph (activity-level: AppComponent3 with
 * RecordType, ServiceComponent2 or AppComponent2 and the screen that opened it; session-level:
 * SessionComponent3, ServiceComponent4, ServiceComponent3): AddressListComponentImpl with no view level.
 */
public final class OrderScreenComponent extends AddressListComponentImpl {
    public OrderScreenComponent(AppComponent parent, Object config, Object scope, Object screen,
            DriverServiceModule module, Boolean flag, ArrayList items, AddressItem listener) {
        // The fifth argument, the view-level parent, is always null for this component.
        super(parent, config, scope, screen, null, module, flag, items, listener);
    }
}
