/*
 * Serves several subcomponent builder interfaces from one mutable object. The variant field
 * chooses how the stored enclosing components are cast and which component is constructed. Inputs
 * go into four untyped slots: primary, secondary, flag and child. Each with-setter writes one
 * fixed slot whatever the variant, so a slot's meaning depends on which build method follows;
 * primary holds the item list for buildAddressList, a LocalDateTime for build and a Long for
 * buildValidateAddress. Build methods cast the slots, check the required ones with
 * Preconditions.checkBuilderRequirement, create a fresh module and return a new component. The
 * as-methods wrap this object in interfaces whose build methods clash with build().
 */
package app.wiring;

import addresslist.AddressItem;
import addresslist.AddressListBuilder;
import addresslist.AddressListComponent;
import dagger.internal.Preconditions;
import app.util2.DriverServiceModule;
import app.filter.FilterItemMapper;
import app.filter.editor.FilterBuilder;
import app.jalsaren.TicketBuilder;
import app.jalsaren.TicketInfoContract;
import selribex.SelriBexPresenter;
import orders.sync.HistoryOrdersBuilder;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSyncBuilder;
import java.util.ArrayList;
import org.joda.time.LocalDateTime;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import segment.SegmentBuilder;
import app.prinono.ticket.ReaderRibComponent;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PrinonoTicketBuilder;
import app.prinono.ticket.PrinonoTicketComponent;
import app.model4.TemplateConfig;
import validateaddress.ValidateAddressBuilder;
import validateaddress.ValidateAddressComponent;
import app.view.bindings.ValidateAddressListener;

/** Builder shared by several subcomponents; {@code variant} selects which graph it assembles. */
public final class ParamBuilder implements AddressListBuilder, SegmentBuilder, HistoryOrdersBuilder, OrdersSyncBuilder, ValidateAddressBuilder {
    /**
     * First input slot. It holds the item list, start arguments, template, ticket id, range start
     * or timestamp, depending on the last setter called. The last write wins, and it stays null
     * until a setter runs.
     */
    public Object primary;
    /**
     * Second input slot. It holds the address, end callbacks, mapper, presenter, validation
     * listener or range end; the last write wins.
     */
    public Object secondary;
    /**
     * Read only by buildAddressList (cases 0 to 5), buildFilter (7, 8 and 3) and buildSegment
     * (10); every other value takes each method's default branch. build, buildValidateAddress and
     * buildTicket ignore it.
     */
    public final int variant;
    public final AppComponent appComponent;
    /**
     * The enclosing components are kept as Object. Each build method casts them to the types its
     * variant expects, so a mismatch shows up as ClassCastException at build time, not at
     * construction.
     */
    public final Object parent;
    public final Object screen;
    public final Object fragment;
    /**
     * Usually holds the nearest enclosing component. withStatus replaces it with a Byte ticket
     * type.
     */
    public Object child;
    /**
     * Holds either a page component from the seven-argument constructors or a boxed Boolean or
     * Long from a setter. Any setter that writes flag discards the page component.
     */
    public Object flag;

    /**
     * Leaves flag null. build and buildSegment read flag as a page component without a check, so
     * they pass null on unless something fills it.
     */
    public ParamBuilder(AppComponent appComponent, Object parent, Object screen, ChildComponent fragment, ChildComponent child, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
        this.child = child;
    }

    @Override
    public ValidateAddressBuilder withTimestamp(long timestamp) {
        primary = timestamp;
        return this;
    }

    @Override
    public ValidateAddressBuilder withHandler(ValidateAddressListener listener) {
        this.secondary = listener;
        return this;
    }

    /**
     * Every branch checks the same three slots (flag as Boolean, primary as ArrayList, secondary
     * as AddressItem) and builds an AddressListComponentImpl. The variants differ only in how
     * fragment, child, parent and screen are cast. For example, variant 3 expects a
     * SessionComponent3 parent, a ServiceComponent4 screen, a ServiceComponent fragment and a
     * SwitchingFactory2 child.
     */
    @Override
    public AddressListComponent buildAddressList() {
        switch (variant) {
            case 0:
                {
                    // Each cast runs before its check. A slot of the wrong type, say a Long left
                    // in flag by withTicketTime, throws ClassCastException here, while a null slot
                    // passes the cast and fails the requirement check with IllegalStateException.
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    // A fresh module per build, so components built from the same builder share no
                    // module instance.
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    ServiceComponent fragmentComponent = (ServiceComponent) fragment;
                    // Variants 0, 2 and 4 expect a LazyProvider2 child; variants 1, 3 and 5 expect
                    // a SwitchingFactory2.
                    LazyProvider2 viewComponent = (LazyProvider2) child;
                    AppComponent app = appComponent;
                    // Variants 0 and 1 sit below the AppComponent3 and ServiceComponent2 pair.
                    // Variants 2 to 5 and the default sit below SessionComponent3 and
                    // ServiceComponent4.
                    AppComponent3 parentComponent = (AppComponent3) this.parent;
                    ServiceComponent2 screenComponent = (ServiceComponent2) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            case 1:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    ServiceComponent fragmentComponent = (ServiceComponent) fragment;
                    SwitchingFactory2 viewComponent = (SwitchingFactory2) child;
                    AppComponent app = appComponent;
                    AppComponent3 parentComponent = (AppComponent3) this.parent;
                    ServiceComponent2 screenComponent = (ServiceComponent2) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            case 2:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    ServiceComponent fragmentComponent = (ServiceComponent) fragment;
                    LazyProvider2 viewComponent = (LazyProvider2) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            case 3:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    ServiceComponent fragmentComponent = (ServiceComponent) fragment;
                    SwitchingFactory2 viewComponent = (SwitchingFactory2) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            case 4:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    // Variants 4 and 5 take a ServiceComponent3 fragment where variants 0 to 3
                    // take a ServiceComponent.
                    ServiceComponent3 fragmentComponent = (ServiceComponent3) fragment;
                    LazyProvider2 viewComponent = (LazyProvider2) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            case 5:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    ServiceComponent3 fragmentComponent = (ServiceComponent3) fragment;
                    SwitchingFactory2 viewComponent = (SwitchingFactory2) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
            default:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) primary, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressItem) this.secondary, AddressItem.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean selected = (Boolean) flag;
                    ArrayList items = (ArrayList) primary;
                    AddressItem address = (AddressItem) this.secondary;
                    // Any variant outside 0 to 5, including the 6 passed by the ViewFactory
                    // constructor, lands here with a ComponentBuilder2 fragment and a plain
                    // ChildComponent child.
                    ComponentBuilder2 fragmentComponent = (ComponentBuilder2) fragment;
                    ChildComponent viewComponent = (ChildComponent) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new AddressListComponentImpl(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, selected, items, address);
                }
        }
    }

    @Override
    public ValidateAddressBuilder withFlag(boolean value) {
        flag = value;
        return this;
    }

    @Override
    public SegmentBuilder withStart(PresenterArguments start) {
        switch (variant) {
            case 10:
                primary = start;
                return this;
            default:
                primary = start;
                return this;
        }
    }

    /**
     * Stored as a boxed Long because buildTicket casts flag to Long. A Boolean left by a later
     * withEnabled or withSelected call would make that cast throw.
     */
    public ParamBuilder withTicketTime(long time) {
        flag = time;
        return this;
    }

    /**
     * Overwrites child, discarding the enclosing component a constructor stored there. After this
     * call only buildTicket, which reads child as a Byte, can use the builder; the other builds
     * would fail their component casts.
     */
    public ParamBuilder withStatus(byte status) {
        child = status;
        return this;
    }

    @Override
    public SegmentBuilder withEnd(PresenterCallbacks end) {
        switch (variant) {
            case 10:
                this.secondary = end;
                return this;
            default:
                this.secondary = end;
                return this;
        }
    }

    /**
     * Stored in secondary, where buildFilter requires a FilterItemMapper.
     */
    public ParamBuilder withMapper(FilterItemMapper mapper) {
        switch (variant) {
            case 7:
                this.secondary = mapper;
                return this;
            case 8:
                this.secondary = mapper;
                return this;
            default:
                this.secondary = mapper;
                return this;
        }
    }

    /**
     * Stored in flag as a Boolean, where buildFilter requires it.
     */
    public ParamBuilder withEnabled(boolean enabled) {
        switch (variant) {
            case 7:
                flag = enabled;
                return this;
            case 8:
                flag = enabled;
                return this;
            default:
                flag = enabled;
                return this;
        }
    }

    @Override
    public AddressListBuilder withAddress(AddressItem address) {
        switch (variant) {
            case 0:
                this.secondary = address;
                return this;
            case 1:
                this.secondary = address;
                return this;
            case 2:
                this.secondary = address;
                return this;
            case 3:
                this.secondary = address;
                return this;
            case 4:
                this.secondary = address;
                return this;
            case 5:
                this.secondary = address;
                return this;
            default:
                this.secondary = address;
                return this;
        }
    }

    /**
     * Shares secondary with the address, mapper, listener and range end. buildTicket reads it
     * without a requirement check, so a missing presenter reaches ScopedFactory as null.
     */
    public ParamBuilder withPresenter(SelriBexPresenter presenter) {
        this.secondary = presenter;
        return this;
    }

    @Override
    public AddressListBuilder withSelected(boolean selected) {
        switch (variant) {
            case 0:
                flag = selected;
                return this;
            case 1:
                flag = selected;
                return this;
            case 2:
                flag = selected;
                return this;
            case 3:
                flag = selected;
                return this;
            case 4:
                flag = selected;
                return this;
            case 5:
                flag = selected;
                return this;
            default:
                flag = selected;
                return this;
        }
    }

    /**
     * buildTicket does not require primary, so a null id, or no call at all, reaches ScopedFactory
     * as null.
     */
    public ParamBuilder withTicketId(Long id) {
        primary = id;
        return this;
    }

    /**
     * Stored in primary, where buildFilter requires a TemplateConfig.
     */
    public ParamBuilder withTemplate(TemplateConfig template) {
        switch (variant) {
            case 7:
                primary = template;
                return this;
            case 8:
                primary = template;
                return this;
            default:
                primary = template;
                return this;
        }
    }

    /**
     * getClass() serves as a null check: a null end throws NullPointerException here, before any
     * build.
     */
    @Override
    public HistoryOrdersBuilder withTo(LocalDateTime to) {
        to.getClass();
        this.secondary = to;
        return this;
    }

    /**
     * Each case null-checks the list through getClass() and then stores it in primary, the same
     * way whatever the variant.
     */
    @Override
    public AddressListBuilder withItems(ArrayList items) {
        switch (variant) {
            case 0:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            case 1:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            case 2:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            case 3:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            case 4:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            case 5:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
            default:
                {
                    items.getClass();
                    primary = items;
                    return this;
                }
        }
    }

    /**
     * Like withTo, this rejects null at once; withTimestamp and withTicketId accept anything.
     */
    @Override
    public HistoryOrdersBuilder withFrom(LocalDateTime from) {
        from.getClass();
        primary = from;
        return this;
    }

    /** The history range's start under HistoryOrdersBuilder's name; stored as withFrom stores it. */
    @Override
    public HistoryOrdersBuilder setStart(LocalDateTime start) {
        return withFrom(start);
    }

    /** The history range's end under HistoryOrdersBuilder's name; stored as withTo stores it. */
    @Override
    public HistoryOrdersBuilder setEnd(LocalDateTime end) {
        return withTo(end);
    }

    /**
     * Seven-argument form: flag starts as the page component that build or buildSegment reads, as
     * long as no setter replaces it.
     */
    public ParamBuilder(AppComponent appComponent, Object parent, Object screen, ChildComponent fragment, ChildComponent child, ChildComponent flag, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
        this.child = child;
        this.flag = flag;
    }

    /**
     * Variant 13 matches no case in any switch, so it takes every default branch. buildTicket uses
     * this constructor's AppComponent3, AppComponent2 and ObnoBexComponent casts, and child stays
     * null until withStatus runs.
     */
    public ParamBuilder(AppComponent appComponent, AppComponent3 parent, AppComponent2 screen, ObnoBexComponent fragment) {
        variant = 13;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
    }

    /**
     * Ignores variant and requires both range ends. For example, withFrom(a).withTo(b) fills
     * primary with a and secondary with b, both checks pass, and a RangeHolder is built with from
     * = a and to = b. No order between from and to is checked here.
     */
    @Override
    public HistoryOrdersInteractor build() {
        Preconditions.checkBuilderRequirement((LocalDateTime) primary, LocalDateTime.class);
        Preconditions.checkBuilderRequirement((LocalDateTime) this.secondary, LocalDateTime.class);
        // ChooseAddressRouterFactory serves as the module here and in buildValidateAddress; the
        // other build methods use DriverServiceModule.
        ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
        LocalDateTime from = (LocalDateTime) primary;
        LocalDateTime to = (LocalDateTime) this.secondary;
        // child and flag are cast as view and page components with no requirement check. A builder
        // from the six-argument constructor therefore passes a null page component.
        ViewComponent viewComponent = (ViewComponent) child;
        BindingHolder pageComponent = (BindingHolder) flag;
        AppComponent app = appComponent;
        SessionComponent3 parentComponent = (SessionComponent3) this.parent;
        ServiceComponent4 screenComponent = (ServiceComponent4) screen;
        ComponentBuilder2 fragmentComponent = (ComponentBuilder2) fragment;
        return new RangeHolder(app, parentComponent, screenComponent, fragmentComponent, viewComponent, pageComponent, module, from, to);
    }

    /**
     * Ignores variant and requires a Long timestamp in primary, a Boolean in flag and a listener
     * in secondary. For example, withTimestamp(5L).withFlag(true).withHandler(l) satisfies all
     * three, while a timestamp set through withTicketId also passes the Long check.
     */
    @Override
    public ValidateAddressComponent buildValidateAddress() {
        Preconditions.checkBuilderRequirement((Long) primary, Long.class);
        Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
        Preconditions.checkBuilderRequirement((ValidateAddressListener) this.secondary, ValidateAddressListener.class);
        ChooseAddressRouterFactory module = new ChooseAddressRouterFactory();
        Long timestamp = (Long) primary;
        Boolean enabled = (Boolean) flag;
        ValidateAddressListener listener = (ValidateAddressListener) this.secondary;
        ServiceComponent3 fragmentComponent = (ServiceComponent3) fragment;
        ChildComponent viewComponent = (ChildComponent) child;
        AppComponent app = appComponent;
        SessionComponent3 parentComponent = (SessionComponent3) this.parent;
        ServiceComponent4 screenComponent = (ServiceComponent4) screen;
        return new GraphProvider(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, timestamp, enabled, listener);
    }

    /**
     * Every branch makes the same three checks: a Boolean in flag, a TemplateConfig in primary and
     * a FilterItemMapper in secondary. Variants 7 and 8 differ only in the screen cast,
     * ServiceComponent4 versus SessionComponent2.
     */
    public SwitchingFactory buildFilter() {
        switch (variant) {
            case 7:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((TemplateConfig) primary, TemplateConfig.class);
                    Preconditions.checkBuilderRequirement((FilterItemMapper) this.secondary, FilterItemMapper.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean enabled = (Boolean) flag;
                    TemplateConfig template = (TemplateConfig) primary;
                    FilterItemMapper mapper = (FilterItemMapper) this.secondary;
                    ReaderScopeFactory fragmentComponent = (ReaderScopeFactory) fragment;
                    InteractorFactory viewComponent = (InteractorFactory) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    return new SwitchingFactory(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, enabled, template, mapper);
                }
            case 8:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((TemplateConfig) primary, TemplateConfig.class);
                    Preconditions.checkBuilderRequirement((FilterItemMapper) this.secondary, FilterItemMapper.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean enabled = (Boolean) flag;
                    TemplateConfig template = (TemplateConfig) primary;
                    FilterItemMapper mapper = (FilterItemMapper) this.secondary;
                    ReaderScopeFactory fragmentComponent = (ReaderScopeFactory) fragment;
                    InteractorFactory viewComponent = (InteractorFactory) child;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    SessionComponent2 screenComponent = (SessionComponent2) screen;
                    return new SwitchingFactory(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, enabled, template, mapper);
                }
            case 3:
                {
                    // Below HomeComponent, the activity's own orders component (InteractorFactory kind 3).
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((TemplateConfig) primary, TemplateConfig.class);
                    Preconditions.checkBuilderRequirement((FilterItemMapper) this.secondary, FilterItemMapper.class);
                    DriverServiceModule module = new DriverServiceModule();
                    // Variant 3 ignores fragment and calls SwitchingFactory's eight-argument
                    // constructor, which takes no fragment component.
                    InteractorFactory viewComponent = (InteractorFactory) child;
                    return new SwitchingFactory(appComponent, (AppComponent3) this.parent, (HomeComponent) screen, viewComponent, module,
                            (Boolean) flag, (TemplateConfig) primary, (FilterItemMapper) this.secondary);
                }
            default:
                {
                    Preconditions.checkBuilderRequirement((Boolean) flag, Boolean.class);
                    Preconditions.checkBuilderRequirement((TemplateConfig) primary, TemplateConfig.class);
                    Preconditions.checkBuilderRequirement((FilterItemMapper) this.secondary, FilterItemMapper.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean enabled = (Boolean) flag;
                    TemplateConfig template = (TemplateConfig) primary;
                    FilterItemMapper mapper = (FilterItemMapper) this.secondary;
                    ReaderScopeFactory fragmentComponent = (ReaderScopeFactory) fragment;
                    InteractorFactory viewComponent = (InteractorFactory) child;
                    AppComponent app = appComponent;
                    // Any other variant, including 9 from the filter constructor, uses
                    // AppComponent3 and AppComponent2 parents with a ReaderScopeFactory fragment.
                    AppComponent3 parentComponent = (AppComponent3) this.parent;
                    AppComponent2 screenComponent = (AppComponent2) screen;
                    return new SwitchingFactory(app, parentComponent, screenComponent, fragmentComponent, viewComponent, module, enabled, template, mapper);
                }
        }
    }

    /**
     * Checks no slots, so start, end and the page component in flag may be null and are passed on
     * as such. Variant 10 builds under SessionComponent3 and ServiceComponent4 with a
     * ScreenModuleFactory child; any other variant, 11 for instance, builds under AppComponent3
     * and AppComponent2 with a LazyProvider child.
     */
    @Override
    public ReaderRibComponent buildSegment() {
        switch (variant) {
            case 10:
                {
                    DriverServiceModule module = new DriverServiceModule();
                    PresenterArguments start = (PresenterArguments) primary;
                    PresenterCallbacks end = (PresenterCallbacks) this.secondary;
                    ScreenModuleFactory viewComponent = (ScreenModuleFactory) child;
                    IndexedFactory pageComponent = (IndexedFactory) flag;
                    AppComponent app = appComponent;
                    SessionComponent3 parentComponent = (SessionComponent3) this.parent;
                    ServiceComponent4 screenComponent = (ServiceComponent4) screen;
                    ComponentBuilder2 fragmentComponent = (ComponentBuilder2) fragment;
                    return new FeedComponent(app, parentComponent, screenComponent, fragmentComponent, viewComponent, pageComponent, module, start, end);
                }
            default:
                {
                    DriverServiceModule module = new DriverServiceModule();
                    PresenterArguments start = (PresenterArguments) primary;
                    PresenterCallbacks end = (PresenterCallbacks) this.secondary;
                    LazyProvider viewComponent = (LazyProvider) child;
                    IndexedFactory pageComponent = (IndexedFactory) flag;
                    AppComponent app = appComponent;
                    AppComponent3 parentComponent = (AppComponent3) this.parent;
                    AppComponent2 screenComponent = (AppComponent2) screen;
                    ObnoBexComponent fragmentComponent = (ObnoBexComponent) fragment;
                    return new FeedComponent(app, parentComponent, screenComponent, fragmentComponent, viewComponent, pageComponent, module, start, end);
                }
        }
    }

    /**
     * Requires only the ticket type (a Byte in child) and the time (a Long in flag); id and
     * presenter may be null. Without withStatus, a null child fails the requirement check and a
     * component left in child fails the Byte cast.
     */
    public TicketInfoContract buildTicket() {
        Preconditions.checkBuilderRequirement((Byte) child, Byte.class);
        Preconditions.checkBuilderRequirement((Long) flag, Long.class);
        DriverServiceModule module = new DriverServiceModule();
        Byte status = (Byte) child;
        Long time = (Long) flag;
        Long id = (Long) primary;
        SelriBexPresenter presenter = (SelriBexPresenter) this.secondary;
        AppComponent2 screenComponent = (AppComponent2) screen;
        ObnoBexComponent fragmentComponent = (ObnoBexComponent) fragment;
        AppComponent app = appComponent;
        AppComponent3 parentComponent = (AppComponent3) this.parent;
        return new ScopedFactory(app, parentComponent, screenComponent, fragmentComponent, module, status, time, id, presenter);
    }

    /** The filter editor's builder below a filter component (InteractorFactory.getViewState); variant 7, 8 or 9. */
    public ParamBuilder(AppComponent appComponent, Object parent, Object screen, ReaderScopeFactory fragment, InteractorFactory child, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
        this.child = child;
    }

    // The builder under the interfaces whose build() the class cannot declare beside the history
    // build(); each sets the values of this builder.

    /** The filter editor's builder (FilterComponent.getViewState). */
    public FilterBuilder asFilterBuilder() {
        // Each call returns a new adapter, but every adapter writes into this builder's slots. Two
        // adapters from the same builder therefore share and overwrite each other's values.
        return new FilterBuilder() {
            @Override
            public SwitchingFactory build() {
                return ParamBuilder.this.buildFilter();
            }

            @Override
            public FilterBuilder withCategory(FilterItemMapper category) {
                // The category travels through withMapper into secondary, where buildFilter
                // requires it.
                ParamBuilder.this.withMapper(category);
                return this;
            }

            @Override
            public FilterBuilder withEnabled(boolean enabled) {
                ParamBuilder.this.withEnabled(enabled);
                return this;
            }

            @Override
            public FilterBuilder withState(TemplateConfig state) {
                ParamBuilder.this.withTemplate(state);
                return this;
            }
        };
    }

    /** The ticket info screen's builder (variant 13). */
    public TicketBuilder asTicketBuilder() {
        // This adapter's withTimestamp goes to withTicketTime (flag), not to the outer
        // withTimestamp (primary), because buildTicket reads the time from flag.
        return new TicketBuilder() {
            @Override
            public TicketInfoContract build() {
                return ParamBuilder.this.buildTicket();
            }

            @Override
            public TicketBuilder withTimestamp(long timestamp) {
                ParamBuilder.this.withTicketTime(timestamp);
                return this;
            }

            @Override
            public TicketBuilder withTicketType(byte ticketType) {
                // The byte ticket type is stored through withStatus in child, replacing the
                // component stored there.
                ParamBuilder.this.withStatus(ticketType);
                return this;
            }

            @Override
            public TicketBuilder withListener(SelriBexPresenter historyPresenter) {
                ParamBuilder.this.withPresenter(historyPresenter);
                return this;
            }

            @Override
            public TicketBuilder withTicketId(Long ticketId) {
                ParamBuilder.this.withTicketId(ticketId);
                return this;
            }
        };
    }

    /**
     * The builder as the page components make it (ViewFactory: the address
     * list, variant 6; IndexedFactory: the create-ticket screen, variants 10 and 11), whose parents
     * are not all ChildComponents.
     */
    public ParamBuilder(AppComponent appComponent, Object parent, Object screen, Object fragment, Object child, int variant) {
        // No flag argument, so flag stays null until a setter fills it.
        this.variant = variant;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
        this.child = child;
    }

    /** As above, with the page component in flag (the ticket info component for variants 10 and 11). */
    public ParamBuilder(AppComponent appComponent, Object parent, Object screen, Object fragment, Object child, Object flag, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parent = parent;
        this.screen = screen;
        this.fragment = fragment;
        this.child = child;
        this.flag = flag;
    }

    /** The create-ticket screen's builder (variants 10 and 11, below a ticket info component). */
    public PrinonoTicketBuilder asPrinonoTicketBuilder() {
        // Arguments go to primary through withStart and callbacks to secondary through withEnd.
        // buildPrinonoTicket returns buildSegment's result, which compiles only because
        // ReaderRibComponent is assignable to PrinonoTicketComponent.
        return new PrinonoTicketBuilder() {
            @Override
            public PrinonoTicketBuilder withCallbacks(PresenterCallbacks callbacks) {
                ParamBuilder.this.withEnd(callbacks);
                return this;
            }

            @Override
            public PrinonoTicketBuilder withArguments(PresenterArguments arguments) {
                ParamBuilder.this.withStart(arguments);
                return this;
            }

            @Override
            public PrinonoTicketComponent buildPrinonoTicket() {
                return ParamBuilder.this.buildSegment();
            }
        };
    }
}
