/*
 * Acts both as a view binding for a layout rooted in a ConstraintLayout and as one builder object
 * behind several builder interfaces, with the int kind choosing which concrete types each build
 * method casts the stored objects to. Parent components arrive through a constructor into root,
 * component, dependency and helper. Fluent setters, each returning this, fill the shared slots
 * firstValue, secondValue and thirdValue, which the matching build method then checks and casts.
 * Setters of different builders write the same three slots, so setters must run before the build
 * call, and one builder's setters can overwrite values another builder reads.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import app.camera.CameraBuilder;
import app.camera.CameraPhotoCallback;
import app.callbacks.RequestBuilder;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.common.PresenterProvider;
import app.filter.editor.FilterBuilder;
import app.filter.FilterItemMapper;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.TicketPresenterBuilder;
import app.prinono.ticket.TicketSpec;
import app.prinono.ticket.TicketComponentBuilder;
import app.model4.Receipt;
import app.model4.TemplateConfig;
import app.wiring.ServiceComponent;
import app.wiring.AppComponent;
import app.wiring.AppComponent2;
import app.wiring.ChannelProvider;
import app.wiring.ServiceComponent4;
import app.wiring.QuanetroComponentImpl;
import app.wiring.AppComponent3;
import app.wiring.HomeComponent;
import app.wiring.IntervalHolder;
import app.filter.FilterComponent;
import app.wiring.ListenerComponent;
import app.wiring.OrderScreenComponent;
import app.wiring.ProviderFactory;
import app.wiring.ReceiverFactory;
import app.wiring.RecordType;
import app.wiring.RenderHolder;
import app.wiring.ScreenModuleFactory;
import app.wiring.ServiceComponent2;
import app.wiring.ServiceComponent3;
import app.wiring.SessionComponent3;
import app.wiring.SwitchingFactory;
import app.wiring.SwitchingFactory2;
import app.wiring.SwitchingProvider;
import app.wiring.ScopedFactory;
import app.wiring.ComponentBuilder2;
import app.wiring.FeatureModule;
import app.wiring.ObnoBexComponent;
import app.wiring.TimeoutModule;
import app.wiring.ContextProvider;
import addresslist.AddressListBuilder;
import addresslist.AddressItem;
import ui.addresslist.AddressListListener;
import addresslist.AddressListComponent;
import validateaddress.ValidateAddressBuilder;
import validateaddress.ValidateAddressComponent;
import app.view.bindings.ValidateAddressListener;
import app.util2.DriverServiceModule;
import orders.sync.HistoryOrdersBuilder;
import orders.sync.HistoryOrdersInteractor;
import sync.SyncComponent;

import org.joda.time.LocalDateTime;

public final class ConstraintBinding implements ViewBinding, CameraBuilder, AddressListBuilder, TicketSpec, HistoryOrdersBuilder, SyncComponent, RequestBuilder, ValidateAddressBuilder {

    /**
     * Selects the cast targets in buildTicketPresenter, buildValidateAddress and buildAddressList;
     * setters branch on it too but store the same way in every case, and the view constructor
     * fixes it at 0, which lands in each default branch.
     */
    public final int kind;
    /**
     * Holds an AppComponent for builder instances, which every build method casts to, and the
     * layout's ConstraintLayout for view instances, which getRoot casts to.
     */
    public final Object root;
    /**
     * component, dependency and helper hold parent components whose expected types depend on kind
     * and on the build method called; the view constructor puts a radio button and two text views
     * here instead.
     */
    public final Object component;
    public final Object dependency;
    public final Object helper;
    /**
     * Written as a setter value by setTimestamp, withEnabled, withSelected and setActive, yet read
     * as a parent component by buildTicketPresenter, buildCamera, buildRequest and build; those
     * need the six-argument constructor to have filled it and no firstValue setter to have run
     * since, or their cast throws ClassCastException.
     */
    public Object firstValue;
    /**
     * Filled by setEnabled, setConfig, setDelegate, setUserId, withState, setItems and setEnd;
     * primitives are stored boxed, so setEnabled(true) leaves Boolean.TRUE, matching the Boolean
     * cast in buildValidateAddress.
     */
    public Object secondValue;
    /**
     * Filled by setCallback, setFilter, setCode, setOptions, withCategory, setListener and
     * setStart; setCode stores a Byte, which buildCamera both casts and requires to be non-null.
     */
    public Object thirdValue;

    /**
     * Builder form that also seeds firstValue with a parent component for buildTicketPresenter,
     * buildCamera, buildRequest and build; the parameter is typed PresenterProvider, but those
     * methods cast it to ScopedFactory, ScreenModuleFactory, ListenerComponent,
     * QuanetroComponentImpl or RenderHolder, so the argument must be an instance of the type the
     * intended build casts to.
     */
    public ConstraintBinding(AppComponent root, Object component, Object dependency, PresenterProvider helper, PresenterProvider firstValue, int kind) {
        this.kind = kind;
        this.root = root;
        this.component = component;
        this.dependency = dependency;
        this.helper = helper;
        this.firstValue = firstValue;
    }

    @Override
    public ValidateAddressBuilder setTimestamp(long timestamp) {
        switch (kind) {
            case 13: {
                firstValue = timestamp;
                return this;
            }
            case 14: {
                firstValue = timestamp;
                return this;
            }
            default: {
                firstValue = timestamp;
                return this;
            }
        }
    }

    @Override
    public ValidateAddressBuilder setCallback(ValidateAddressListener callback) {
        switch (kind) {
            case 13: {
                thirdValue = callback;
                return this;
            }
            case 14: {
                thirdValue = callback;
                return this;
            }
            default: {
                thirdValue = callback;
                return this;
            }
        }
    }

    /**
     * No presence check runs here, so if setConfig or setOptions was skipped that slot reaches
     * FeatureModule as null, and each call builds a fresh DriverServiceModule. setConfig and
     * setOptions leave firstValue untouched, so it must still hold the component from the
     * six-argument constructor.
     */
    @Override
    public TicketComponentBuilder buildTicketPresenter() {
        // Kind 9 expects an ObnoBexComponent helper and ScopedFactory first slot; any other kind
        // expects ComponentBuilder2 and ScreenModuleFactory, and a mismatch throws
        // ClassCastException here.
        switch (kind) {
            // Besides the helper and first-slot types, kind 9 takes AppComponent3 as component and
            // AppComponent2 as dependency, where the default branch takes SessionComponent3 and
            // ServiceComponent4.
            case 9: {
                DriverServiceModule serviceModule = new DriverServiceModule();
                PresenterArguments secondValue = (PresenterArguments) this.secondValue;
                PresenterCallbacks thirdValue = (PresenterCallbacks) this.thirdValue;
                ObnoBexComponent helper = (ObnoBexComponent) this.helper;
                ScopedFactory firstValue = (ScopedFactory) this.firstValue;
                AppComponent root = (AppComponent) this.root;
                AppComponent3 component = (AppComponent3) this.component;
                AppComponent2 dependency = (AppComponent2) this.dependency;
                return new FeatureModule(root, component, dependency, helper, firstValue, serviceModule, secondValue, thirdValue);
            }
            default: {
                DriverServiceModule serviceModule = new DriverServiceModule();
                PresenterArguments secondValue = (PresenterArguments) this.secondValue;
                PresenterCallbacks thirdValue = (PresenterCallbacks) this.thirdValue;
                ComponentBuilder2 helper = (ComponentBuilder2) this.helper;
                ScreenModuleFactory firstValue = (ScreenModuleFactory) this.firstValue;
                AppComponent root = (AppComponent) this.root;
                SessionComponent3 component = (SessionComponent3) this.component;
                ServiceComponent4 dependency = (ServiceComponent4) this.dependency;
                return new FeatureModule(root, component, dependency, helper, firstValue, serviceModule, secondValue, thirdValue);
            }
        }
    }

    @Override
    public ValidateAddressBuilder setEnabled(boolean enabled) {
        switch (kind) {
            case 13: {
                secondValue = enabled;
                return this;
            }
            case 14: {
                secondValue = enabled;
                return this;
            }
            default: {
                secondValue = enabled;
                return this;
            }
        }
    }

    @Override
    public TicketPresenterBuilder setConfig(PresenterArguments config) {
        switch (kind) {
            case 9: {
                secondValue = config;
                return this;
            }
            default: {
                secondValue = config;
                return this;
            }
        }
    }

    @Override
    public RequestBuilder setFilter(Receipt filter) {
        thirdValue = filter;
        return this;
    }

    @Override
    public CameraBuilder setCode(byte code) {
        thirdValue = code;
        return this;
    }

    @Override
    public TicketPresenterBuilder setOptions(PresenterCallbacks options) {
        switch (kind) {
            case 9: {
                thirdValue = options;
                return this;
            }
            default: {
                thirdValue = options;
                return this;
            }
        }
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) root;
    }

    /**
     * Stores the mapper in thirdValue, where buildFilter requires a non-null FilterItemMapper;
     * this and the other with-setters return the concrete class, so buildFilter stays reachable
     * when chaining.
     */
    public ConstraintBinding withCategory(FilterItemMapper category) {
        thirdValue = category;
        return this;
    }

    /**
     * Boxes the flag into firstValue, which buildFilter requires as a non-null Boolean; it
     * replaces any component stored there by the six-argument constructor.
     */
    public ConstraintBinding withEnabled(boolean enabled) {
        firstValue = enabled;
        return this;
    }

    @Override
    public AddressListBuilder setListener(AddressListListener listener) {
        switch (kind) {
            case 2: {
                thirdValue = listener;
                return this;
            }
            case 3: {
                thirdValue = listener;
                return this;
            }
            case 4: {
                thirdValue = listener;
                return this;
            }
            case 5: {
                thirdValue = listener;
                return this;
            }
            case 6: {
                thirdValue = listener;
                return this;
            }
            default: {
                thirdValue = listener;
                return this;
            }
        }
    }

    @Override
    public CameraBuilder setDelegate(CameraPhotoCallback delegate) {
        secondValue = delegate;
        return this;
    }

    @Override
    public AddressListBuilder setActive(boolean active) {
        switch (kind) {
            case 2: {
                firstValue = active;
                return this;
            }
            case 3: {
                firstValue = active;
                return this;
            }
            case 4: {
                firstValue = active;
                return this;
            }
            case 5: {
                firstValue = active;
                return this;
            }
            case 6: {
                firstValue = active;
                return this;
            }
            default: {
                firstValue = active;
                return this;
            }
        }
    }

    @Override
    public RequestBuilder setUserId(Long userId) {
        secondValue = userId;
        return this;
    }

    /**
     * Stores the config in secondValue, which buildFilter requires to be a non-null
     * TemplateConfig.
     */
    public ConstraintBinding withState(TemplateConfig state) {
        secondValue = state;
        return this;
    }

    @Override
    public HistoryOrdersBuilder setStart(LocalDateTime start) {
        // getClass() on start throws NullPointerException for null, so a missing start fails at
        // this call rather than at build(); the value then goes to thirdValue, not secondValue.
        start.getClass();
        thirdValue = start;
        return this;
    }

    /**
     * Each branch first calls getClass() on items, so null is rejected with NullPointerException
     * before the list reaches secondValue, where buildAddressList requires it.
     */
    @Override
    public AddressListBuilder setItems(ArrayList items) {
        switch (kind) {
            case 2: {
                items.getClass();
                secondValue = items;
                return this;
            }
            case 3: {
                items.getClass();
                secondValue = items;
                return this;
            }
            case 4: {
                items.getClass();
                secondValue = items;
                return this;
            }
            case 5: {
                items.getClass();
                secondValue = items;
                return this;
            }
            case 6: {
                items.getClass();
                secondValue = items;
                return this;
            }
            default: {
                items.getClass();
                secondValue = items;
                return this;
            }
        }
    }

    @Override
    public HistoryOrdersBuilder setEnd(LocalDateTime end) {
        // Rejects null through getClass() as setStart does, then stores the end in secondValue,
        // the slot build passes last to IntervalHolder.
        end.getClass();
        secondValue = end;
        return this;
    }

    /**
     * Builder form leaving the three slots null, suited to buildValidateAddress, buildAddressList
     * and buildFilter, which take all three from setters.
     */
    public ConstraintBinding(AppComponent root, Object component, PresenterProvider dependency, PresenterProvider helper, int kind) {
        this.kind = kind;
        this.root = root;
        this.component = component;
        this.dependency = dependency;
        this.helper = helper;
    }

    /**
     * View form: kind is fixed at 0 and every slot holds a view, so getRoot's ConstraintLayout
     * cast succeeds only for instances built here.
     */
    public ConstraintBinding(ConstraintLayout root, AppCompatRadioButton component, AppCompatTextView dependency, AppCompatTextView helper, View firstValue, View secondValue, View thirdValue) {
        this.kind = 0;
        this.root = root;
        this.component = component;
        this.dependency = dependency;
        this.helper = helper;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * Checks that the delegate in secondValue and the Byte in thirdValue are set, with Dagger's
     * check throwing IllegalStateException when either is null, then reads firstValue as a
     * ListenerComponent that the six-argument constructor must supply; kind is not consulted.
     * Example: setDelegate(d).setCode((byte) 3) leaves secondValue d and thirdValue Byte 3, and
     * both checks pass.
     */
    @Override
    public ProviderFactory buildCamera() {
        // Each slot is cast before being checked, so a value of the wrong type fails with
        // ClassCastException before the null check can report it.
        dagger.internal.Preconditions.checkBuilderRequirement((CameraPhotoCallback) secondValue, CameraPhotoCallback.class);
        dagger.internal.Preconditions.checkBuilderRequirement((Byte) thirdValue, Byte.class);
        ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
        CameraPhotoCallback secondValue = (CameraPhotoCallback) this.secondValue;
        Byte thirdValue = (Byte) this.thirdValue;
        ComponentBuilder2 helper = (ComponentBuilder2) this.helper;
        ListenerComponent firstValue = (ListenerComponent) this.firstValue;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 component = (SessionComponent3) this.component;
        ServiceComponent4 dependency = (ServiceComponent4) this.dependency;
        return new ProviderFactory(root, component, dependency, helper, firstValue, router, secondValue, thirdValue);
    }

    @Override
    public ValidateAddressComponent buildValidateAddress() {
        switch (kind) {
            case 13: {
                // A slot never set throws IllegalStateException here; one holding another type,
                // such as a component from the six-argument constructor, throws ClassCastException
                // from the cast first.
                dagger.internal.Preconditions.checkBuilderRequirement((Long) this.firstValue, Long.class);
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.secondValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ValidateAddressListener) this.thirdValue, ValidateAddressListener.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long firstValue = (Long) this.firstValue;
                Boolean secondValue = (Boolean) this.secondValue;
                ValidateAddressListener thirdValue = (ValidateAddressListener) this.thirdValue;
                ServiceComponent4 dependency = (ServiceComponent4) this.dependency;
                ServiceComponent3 helper = (ServiceComponent3) this.helper;
                AppComponent root = (AppComponent) this.root;
                SessionComponent3 component = (SessionComponent3) this.component;
                return new SwitchingFactory2(root, component, dependency, helper, router, firstValue, secondValue, thirdValue);
            }
            case 14: {
                dagger.internal.Preconditions.checkBuilderRequirement((Long) this.firstValue, Long.class);
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.secondValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ValidateAddressListener) this.thirdValue, ValidateAddressListener.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long firstValue = (Long) this.firstValue;
                Boolean secondValue = (Boolean) this.secondValue;
                ValidateAddressListener thirdValue = (ValidateAddressListener) this.thirdValue;
                ServiceComponent2 dependency = (ServiceComponent2) this.dependency;
                ServiceComponent helper = (ServiceComponent) this.helper;
                AppComponent root = (AppComponent) this.root;
                AppComponent3 component = (AppComponent3) this.component;
                return new SwitchingFactory2(root, component, dependency, helper, router, firstValue, secondValue, thirdValue);
            }
            default: {
                dagger.internal.Preconditions.checkBuilderRequirement((Long) this.firstValue, Long.class);
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.secondValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ValidateAddressListener) this.thirdValue, ValidateAddressListener.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long firstValue = (Long) this.firstValue;
                Boolean secondValue = (Boolean) this.secondValue;
                ValidateAddressListener thirdValue = (ValidateAddressListener) this.thirdValue;
                ServiceComponent4 dependency = (ServiceComponent4) this.dependency;
                ServiceComponent helper = (ServiceComponent) this.helper;
                AppComponent root = (AppComponent) this.root;
                SessionComponent3 component = (SessionComponent3) this.component;
                return new SwitchingFactory2(root, component, dependency, helper, router, firstValue, secondValue, thirdValue);
            }
        }
    }

    /**
     * Reads firstValue as a QuanetroComponentImpl from the six-argument constructor and ignores
     * kind; with no builder checks, a skipped setUserId or setFilter reaches TimeoutModule as
     * null.
     */
    @Override
    public TimeoutModule buildRequest() {
        ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
        Long secondValue = (Long) this.secondValue;
        Receipt thirdValue = (Receipt) this.thirdValue;
        ServiceComponent3 helper = (ServiceComponent3) this.helper;
        QuanetroComponentImpl firstValue = (QuanetroComponentImpl) this.firstValue;
        AppComponent root = (AppComponent) this.root;
        SessionComponent3 component = (SessionComponent3) this.component;
        ServiceComponent4 dependency = (ServiceComponent4) this.dependency;
        return new TimeoutModule(root, component, dependency, helper, firstValue, router, secondValue, thirdValue);
    }

    /**
     * Requires the active flag, item list and listener, then picks parent types by kind: 2
     * RecordType with ChannelProvider, 3 RecordType with SwitchingProvider, 4 ServiceComponent2
     * with ChannelProvider, 5 ServiceComponent2 with SwitchingProvider, 6 ServiceComponent4 with
     * ServiceComponent3, and any other AppComponent2 with ReceiverFactory. Every kind but 6 casts
     * component to AppComponent3; 6 casts it to SessionComponent3. Example: kind 5 after
     * setActive(true), setItems(list) and setListener(l) yields an OrderScreenComponent given
     * Boolean.TRUE, list and l.
     */
    @Override
    public AddressListComponent buildAddressList() {
        DriverServiceModule serviceModule;
        Boolean firstValue;
        ArrayList secondValue;
        AddressListListener thirdValue;
        AppComponent3 dependencies;
        switch (kind) {
            case 2: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                dependencies = (AppComponent3) this.component;
                RecordType dependency = (RecordType) this.dependency;
                ChannelProvider helper = (ChannelProvider) this.helper;
                AppComponent root = (AppComponent) this.root;
                AppComponent3 component = dependencies;
                return new OrderScreenComponent(root, component, dependency, helper, serviceModule, firstValue, secondValue, thirdValue);
            }
            case 3: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                dependencies = (AppComponent3) this.component;
                RecordType dependency = (RecordType) this.dependency;
                SwitchingProvider helper = (SwitchingProvider) this.helper;
                AppComponent root = (AppComponent) this.root;
                AppComponent3 component = dependencies;
                return new OrderScreenComponent(root, component, dependency, helper, serviceModule, firstValue, secondValue, thirdValue);
            }
            case 4: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                dependencies = (AppComponent3) this.component;
                ServiceComponent2 dependency2 = (ServiceComponent2) this.dependency;
                ChannelProvider helper2 = (ChannelProvider) this.helper;
                AppComponent root2 = (AppComponent) this.root;
                AppComponent3 component2 = dependencies;
                return new OrderScreenComponent(root2, component2, dependency2, helper2, serviceModule, firstValue, secondValue, thirdValue);
            }
            case 5: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                dependencies = (AppComponent3) this.component;
                ServiceComponent2 dependency2 = (ServiceComponent2) this.dependency;
                SwitchingProvider helper2 = (SwitchingProvider) this.helper;
                AppComponent root2 = (AppComponent) this.root;
                AppComponent3 component2 = dependencies;
                return new OrderScreenComponent(root2, component2, dependency2, helper2, serviceModule, firstValue, secondValue, thirdValue);
            }
            case 6: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                ServiceComponent4 dependency3 = (ServiceComponent4) this.dependency;
                ServiceComponent3 helper3 = (ServiceComponent3) this.helper;
                AppComponent root3 = (AppComponent) this.root;
                SessionComponent3 component3 = (SessionComponent3) this.component;
                return new OrderScreenComponent(root3, component3, dependency3, helper3, serviceModule, firstValue, secondValue, thirdValue);
            }
            default: {
                dagger.internal.Preconditions.checkBuilderRequirement((Boolean) this.firstValue, Boolean.class);
                dagger.internal.Preconditions.checkBuilderRequirement((ArrayList) this.secondValue, ArrayList.class);
                dagger.internal.Preconditions.checkBuilderRequirement((AddressListListener) this.thirdValue, AddressListListener.class);
                serviceModule = new DriverServiceModule();
                firstValue = (Boolean) this.firstValue;
                secondValue = (ArrayList) this.secondValue;
                thirdValue = (AddressListListener) this.thirdValue;
                dependencies = (AppComponent3) this.component;
                AppComponent2 dependency4 = (AppComponent2) this.dependency;
                ReceiverFactory helper4 = (ReceiverFactory) this.helper;
                AppComponent root4 = (AppComponent) this.root;
                AppComponent3 component4 = dependencies;
                return new OrderScreenComponent(root4, component4, dependency4, helper4, serviceModule, firstValue, secondValue, thirdValue);
            }
        }
    }

    /**
     * Requires both dates, set by setStart into thirdValue and setEnd into secondValue, and hands
     * them to IntervalHolder as thirdValue then secondValue, so start comes before end in the
     * argument list. Example: setStart(s).setEnd(e) gives thirdValue s and secondValue e, then
     * IntervalHolder(..., router, s, e). firstValue is read as RenderHolder, so the six-argument
     * constructor must have supplied it.
     */
    @Override
    public HistoryOrdersInteractor build() {
        dagger.internal.Preconditions.checkBuilderRequirement((LocalDateTime) secondValue, LocalDateTime.class);
        dagger.internal.Preconditions.checkBuilderRequirement((LocalDateTime) thirdValue, LocalDateTime.class);
        ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
        LocalDateTime secondValue = (LocalDateTime) this.secondValue;
        LocalDateTime thirdValue = (LocalDateTime) this.thirdValue;
        ContextProvider helper = (ContextProvider) this.helper;
        RenderHolder firstValue = (RenderHolder) this.firstValue;
        AppComponent root = (AppComponent) this.root;
        AppComponent3 component = (AppComponent3) this.component;
        AppComponent2 dependency = (AppComponent2) this.dependency;
        return new IntervalHolder(root, component, dependency, helper, firstValue, router, thirdValue, secondValue);
    }

    /**
     * Needs withEnabled, withState and withCategory to have filled the slots, checked in that
     * order, so the first one missing names the error; dependency is cast to HomeComponent and
     * helper to FilterComponent whatever kind is, and each call makes a fresh DriverServiceModule.
     */
    public SwitchingFactory buildFilter() {
        dagger.internal.Preconditions.checkBuilderRequirement((Boolean) firstValue, Boolean.class);
        dagger.internal.Preconditions.checkBuilderRequirement((TemplateConfig) secondValue, TemplateConfig.class);
        dagger.internal.Preconditions.checkBuilderRequirement((FilterItemMapper) thirdValue, FilterItemMapper.class);
        DriverServiceModule serviceModule = new DriverServiceModule();
        Boolean firstValue = (Boolean) this.firstValue;
        TemplateConfig secondValue = (TemplateConfig) this.secondValue;
        FilterItemMapper thirdValue = (FilterItemMapper) this.thirdValue;
        HomeComponent dependency = (HomeComponent) this.dependency;
        FilterComponent helper = (FilterComponent) this.helper;
        AppComponent root = (AppComponent) this.root;
        AppComponent3 component = (AppComponent3) this.component;
        return new SwitchingFactory(root, component, dependency, helper, serviceModule, firstValue, secondValue, thirdValue);
    }

    // The address list setters under the names addresslist.AddressListBuilder declares.
    @Override
    public AddressListBuilder withItems(ArrayList items) {
        // Delegates so the null rejection and the store into secondValue stay in setItems.
        return setItems(items);
    }

    @Override
    public AddressListBuilder withSelected(boolean selected) {
        // Reuses setActive, so the flag lands in firstValue and replaces whatever that slot held.
        return setActive(selected);
    }

    @Override
    public AddressListBuilder withAddress(AddressItem address) {
        // Converts the address through AddressListListener.of and stores the result in thirdValue,
        // replacing any listener set earlier with setListener.
        return setListener(AddressListListener.of(address));
    }
}
