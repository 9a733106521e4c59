/*
 * Stores the values from either builder interface in boxed fields and checks the required ones
 * only when its build method runs, so setters can come in any order. Both builds pass the stored
 * graph, main and hive components to a new component, together with a module created fresh for
 * that build. Fields are never cleared, so a second build without new setters reuses the earlier
 * values.
 */
package app.wiring;

import addresslist.AddressItem;
import addresslist.AddressListBuilder;
import addresslist.AddressListComponent;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.util2.DriverServiceModule;
import app.view.bindings.ValidateAddressListener;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import validateaddress.ValidateAddressBuilder;
import validateaddress.ValidateAddressComponent;

/**
 * The builders that the taximeter hive component under the activity chain (ServiceComponent2)
 * hands out: kind 4 the address list's (route, pickup editable, listener), kind 14 the
 * validate-address screen's (order id, finishing flag, listener). Each build makes a new component
 * under the app graph, the main component and the hive component.
 */
public final class HiveAddressBuilder implements AddressListBuilder, ValidateAddressBuilder {
    public final AppComponent graph;

    public final AppComponent3 parent;

    public final ServiceComponent2 owner;

    /**
     * Only stored; neither build method reads it, so both builds work on any instance.
     */
    public final int kind;

    public ArrayList items;

    /**
     * Boxed so an unset value stays null, which the build checks reject.
     */
    public Boolean selected;

    public AddressItem address;

    public Long orderId;

    public Boolean finishing;

    public ValidateAddressListener listener;

    public HiveAddressBuilder(AppComponent graph, AppComponent3 parent, ServiceComponent2 owner, int kind) {
        this.graph = graph;
        this.parent = parent;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public AddressListBuilder withItems(ArrayList items) {
        this.items = items;
        return this;
    }

    @Override
    public AddressListBuilder withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public AddressListBuilder withAddress(AddressItem address) {
        this.address = address;
        return this;
    }

    @Override
    public AddressListComponent buildAddressList() {
        // checkBuilderRequirement throws when its value is null; selected is checked first, so a
        // builder with nothing set reports the Boolean.
        Preconditions.checkBuilderRequirement(selected, Boolean.class);
        Preconditions.checkBuilderRequirement(items, ArrayList.class);
        Preconditions.checkBuilderRequirement(address, AddressItem.class);
        // The two nulls fill constructor slots this chain has no component for, and each build
        // gets its own DriverServiceModule.
        return new AddressListComponentImpl(graph, parent, owner, null, null, new DriverServiceModule(), selected,
                items, address);
    }

    @Override
    public ValidateAddressBuilder withTimestamp(long timestamp) {
        // The timestamp value is stored as the order id the validate-address component receives.
        this.orderId = timestamp;
        return this;
    }

    @Override
    public ValidateAddressBuilder withFlag(boolean value) {
        this.finishing = value;
        return this;
    }

    @Override
    public ValidateAddressBuilder withHandler(ValidateAddressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ValidateAddressComponent buildValidateAddress() {
        Preconditions.checkBuilderRequirement(orderId, Long.class);
        Preconditions.checkBuilderRequirement(finishing, Boolean.class);
        Preconditions.checkBuilderRequirement(listener, ValidateAddressListener.class);
        // Each build gets a new ChooseAddressRouterFactory along with the three checked values.
        return new SwitchingProvider(graph, parent, owner, new ChooseAddressRouterFactory(), orderId, finishing,
                listener);
    }
}
