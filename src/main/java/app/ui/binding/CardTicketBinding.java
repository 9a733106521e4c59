/*
 * Nine untyped slots back every role. The two static bind methods find child views by resource ID
 * and store them through the view constructors. The builder constructors store parent components
 * in the first five slots, and the with... setters fill slots six to nine afterwards. Setters of
 * different builder interfaces write the same slots; sixth, for example, takes a listener, initial
 * arguments, presenter arguments, a category or an address. A build method therefore reads
 * whatever the last setter left in a slot, casts it to the type it expects, checks the required
 * ones through Dagger's Preconditions and hands them, with a new DriverServiceModule, to a
 * component constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.common.PresenterProvider;
import app.util2.DriverServiceModule;
import app.filter.FilterItemMapper;
import app.filter.editor.FilterBuilder;
import selribex.SelriBexPresenter;
import app.prinono.ticket.PrinonoTicketBuilder;
import app.prinono.ticket.PrinonoTicketComponent;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PresenterCallbacks;
import app.jalsaren.TicketBuilder;
import app.jalsaren.TicketInfoContract;
import dagger.internal.Preconditions;
import app.model4.TemplateConfig;
import app.wiring.ServiceComponent3;
import app.wiring.GraphProvider;
import app.wiring.QuanetroComponentImpl;
import app.wiring.ModuleHolder;
import app.wiring.AppComponent;
import app.wiring.ModuleContext;
import app.wiring.SwitchingFactory;
import app.wiring.ServiceHolder;
import app.filter.FilterComponent;
import app.wiring.ScreenModuleFactory;
import app.wiring.ServiceLocator2;
import app.wiring.ReaderComponent;
import app.wiring.ServiceComponent4;
import app.wiring.ComponentBuilder2;
import app.wiring.LazyProvider;
import app.wiring.ObnoBexComponent;
import app.wiring.AppComponent2;
import app.wiring.AppComponent3;
import app.wiring.SessionComponent3;
import app.wiring.IndexedFactory;
import addresslist.AddressListBuilder;
import addresslist.AddressItem;
import ui.addresslist.AddressListListener;
import addresslist.AddressListComponent;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * Serves as the view binding of two item layouts (variants 0 and 1) and as a builder
 * for several components (variants 2 to 6); the slots hold views or components depending on the variant.
 */
public final class CardTicketBinding implements ViewBinding, AddressListBuilder, PrinonoTicketBuilder, TicketBuilder {
    /**
     * Selects how the slots are read. Variants 0 and 1 mark the two bound layouts. The build
     * methods that switch on it use 2 or 6 to choose a component wiring, and every other value
     * takes their default branch.
     */
    public final int variant;
    /**
     * The first five slots are fixed at construction: the root view and its children for the
     * layouts, or the parent components that a build method passes on first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Slots six to nine are not final because the with... setters write them after construction.
     * Each builder constructor leaves the ones it takes no argument for null until a setter runs.
     */
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Object ninth;

    /**
     * Builder constructor that takes the variant from the caller and sets only the first five
     * slots, so the setters must supply every value the chosen build method checks.
     */
    public CardTicketBinding(AppComponent appComponent, Object second, Object third, PresenterProvider fourth, Object fifth, int variant) {
        this.variant = variant;
        first = appComponent;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Binds the prinono client ticket card. Each required child is looked up in a fixed order, and
     * id is updated before each lookup, so on failure it names the first view found missing. Four
     * children (the destination and origin icons and the destination and origin layouts) are only
     * checked, not kept.
     */
    public static CardTicketBinding bindPrinonoClientTicket(View view) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException rather than with the missing-view error.
        CardView rootView = (CardView) view;
        int id = R.id.iv_item_prinono_client_ticket_cargo;
        AppCompatImageView cargoIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                R.id.iv_item_prinono_client_ticket_cargo);
        if (cargoIcon != null) {
            id = R.id.iv_item_prinono_client_ticket_destination;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                    R.id.iv_item_prinono_client_ticket_destination) != null) {
                id = R.id.iv_item_prinono_client_ticket_origin;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                        R.id.iv_item_prinono_client_ticket_origin) != null) {
                    id = R.id.iv_item_prinono_client_ticket_package;
                    AppCompatImageView packageIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                            R.id.iv_item_prinono_client_ticket_package);
                    if (packageIcon != null) {
                        id = R.id.iv_item_prinono_client_ticket_passenger;
                        AppCompatImageView passengerIcon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                R.id.iv_item_prinono_client_ticket_passenger);
                        if (passengerIcon != null) {
                            id = R.id.ll_item_prinono_client_ticket_destination;
                            if ((LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.ll_item_prinono_client_ticket_destination) != null) {
                                id = R.id.ll_item_prinono_client_ticket_origin;
                                if ((LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.ll_item_prinono_client_ticket_origin) != null) {
                                    id = R.id.tv_item_prinono_client_ticket_cost;
                                    TextView costView = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.tv_item_prinono_client_ticket_cost);
                                    if (costView != null) {
                                        id = R.id.tv_item_prinono_client_ticket_date_time;
                                        TextView dateTimeView = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tv_item_prinono_client_ticket_date_time);
                                        if (dateTimeView != null) {
                                            id = R.id.tv_item_prinono_client_ticket_destination;
                                            TextView destinationView = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_item_prinono_client_ticket_destination);
                                            if (destinationView != null) {
                                                id = R.id.tv_item_prinono_client_ticket_origin;
                                                TextView originView = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_item_prinono_client_ticket_origin);
                                                if (originView != null) {
                                                    // Goes to the variant-0 constructor, whose parameter
                                                    // order puts sixth last. The root fills first and
                                                    // second, the three icons fill third to fifth, cost
                                                    // goes to seventh, date-time to eighth, destination
                                                    // to ninth and origin to sixth.
                                                    return new CardTicketBinding(rootView, rootView, cargoIcon,
                                                            packageIcon, passengerIcon, costView, dateTimeView,
                                                            destinationView, originView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // its package:id/name form for the message; a missing cost view, for example, yields the
        // name ending in tv_item_prinono_client_ticket_cost.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the order address row the same way, with id tracking the current lookup so the error
     * names the first missing child. The address comment icon, the comment icon and the options
     * icon are only checked, not kept.
     */
    public static CardTicketBinding bindOrderAddress(View view) {
        int id = R.id.iv_item_order_address_comment;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_order_address_comment) != null) {
            id = R.id.iv_item_order_address_point;
            ImageView pointIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_order_address_point);
            if (pointIcon != null) {
                id = R.id.iv_item_order_comment;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_order_comment) != null) {
                    id = R.id.iv_item_order_options;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_order_options) != null) {
                        id = R.id.ll_item_order_address_comment;
                        LinearLayout addressCommentLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_item_order_address_comment);
                        if (addressCommentLayout != null) {
                            id = R.id.ll_item_order_comment;
                            LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.ll_item_order_comment);
                            if (commentLayout != null) {
                                id = R.id.ll_item_order_option_name;
                                LinearLayout optionNameLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.ll_item_order_option_name);
                                if (optionNameLayout != null) {
                                    id = R.id.ll_item_order_options;
                                    LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.ll_item_order_options);
                                    if (optionsLayout != null) {
                                        id = R.id.tv_item_order_address_comment;
                                        TextView addressCommentView = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tv_item_order_address_comment);
                                        if (addressCommentView != null) {
                                            id = R.id.tv_item_order_address_name;
                                            TextView addressNameView = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_item_order_address_name);
                                            if (addressNameView != null) {
                                                id = R.id.tv_item_order_comment;
                                                TextView commentView = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_item_order_comment);
                                                if (commentView != null) {
                                                    // Goes to the variant-1 constructor in slot order.
                                                    // The root becomes first and the point icon second.
                                                    // The four layouts fill third to sixth, and the
                                                    // address comment, address name and comment texts
                                                    // fill seventh to ninth. The root is cast to
                                                    // LinearLayout only here, after every lookup has
                                                    // succeeded.
                                                    return new CardTicketBinding((LinearLayout) view, pointIcon,
                                                            addressCommentLayout, commentLayout, optionNameLayout,
                                                            optionsLayout, addressCommentView, addressNameView,
                                                            commentView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the filter component from the slots that withEnabled, withState and withCategory fill
     * (eighth, ninth and sixth). It does not read variant.
     */
    public SwitchingFactory buildFilter() {
        // checkBuilderRequirement throws IllegalStateException naming the class when a slot is
        // still null. The cast runs first, so a slot holding another setter's value fails with
        // ClassCastException instead.
        Preconditions.checkBuilderRequirement((Boolean) eighth, Boolean.class);
        Preconditions.checkBuilderRequirement((TemplateConfig) ninth, TemplateConfig.class);
        Preconditions.checkBuilderRequirement((FilterItemMapper) sixth, FilterItemMapper.class);
        // Each build creates and passes its own DriverServiceModule instance.
        DriverServiceModule module = new DriverServiceModule();
        Boolean enabled = (Boolean) eighth;
        TemplateConfig state = (TemplateConfig) ninth;
        FilterItemMapper category = (FilterItemMapper) sixth;
        // Slots filled at construction (first to fifth, and seventh) are cast but not checked, so
        // a null among them reaches SwitchingFactory as it is.
        ServiceHolder host = (ServiceHolder) fifth;
        FilterComponent screen = (FilterComponent) seventh;
        AppComponent app = (AppComponent) first;
        SessionComponent3 session = (SessionComponent3) second;
        ServiceComponent4 mainScreen = (ServiceComponent4) third;
        ComponentBuilder2 orders = (ComponentBuilder2) fourth;
        return new SwitchingFactory(app, session, mainScreen, orders, host, screen, module, enabled, state, category);
    }

    /**
     * Stores the callbacks in ninth, the same slot that withReferenceId, withState and withItems
     * write. buildPrinonoTicket reads it.
     */
    @Override
    public PrinonoTicketBuilder withCallbacks(PresenterCallbacks callbacks) {
        ninth = callbacks;
        return this;
    }

    /**
     * Every variant stores the timestamp, boxed to Long, in eighth, the slot buildTicketInfo
     * requires. The switch gives the same result for all variants.
     */
    @Override
    public TicketBuilder withTimestamp(long timestamp) {
        switch (variant) {
            case 6:
                eighth = timestamp;
                return this;
            default:
                eighth = timestamp;
                return this;
        }
    }

    /**
     * The byte is boxed to Byte in seventh, replacing whatever the constructor put there.
     * buildTicketInfo requires it as a Byte.
     */
    @Override
    public TicketBuilder withStatus(byte status) {
        switch (variant) {
            case 6:
                seventh = status;
                return this;
            default:
                seventh = status;
                return this;
        }
    }

    /**
     * Stores the presenter arguments in sixth for buildPrinonoTicket, which casts the slot without
     * checking it.
     */
    @Override
    public PrinonoTicketBuilder withArguments(PresenterArguments arguments) {
        sixth = arguments;
        return this;
    }

    /**
     * The root view is held in first. Variant 0 stores a CardView there, and every other value is
     * read as a LinearLayout, as variant 1 stores it.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (CardView) first;
            default:
                return (LinearLayout) first;
        }
    }

    /**
     * Filter setter: the category goes to sixth, which buildFilter requires.
     */
    public CardTicketBinding withCategory(FilterItemMapper category) {
        sixth = category;
        return this;
    }

    /**
     * Filter setter: the flag is boxed to Boolean in eighth, which buildFilter requires.
     */
    public CardTicketBinding withEnabled(boolean enabled) {
        eighth = enabled;
        return this;
    }

    /**
     * Address list setter: for every variant the listener goes to sixth, which buildAddressList
     * requires.
     */
    @Override
    public AddressListBuilder withListener(AddressListListener listener) {
        switch (variant) {
            case 2:
                sixth = listener;
                return this;
            default:
                sixth = listener;
                return this;
        }
    }

    /**
     * Ticket info setter: buildTicketInfo reads sixth without a check, so the slot may stay null.
     */
    @Override
    public TicketBuilder withInitialArgs(SelriBexPresenter initialArgs) {
        switch (variant) {
            case 6:
                sixth = initialArgs;
                return this;
            default:
                sixth = initialArgs;
                return this;
        }
    }

    /**
     * Boxed to Boolean in eighth, the flag that buildAddressList requires.
     */
    @Override
    public AddressListBuilder withActive(boolean active) {
        switch (variant) {
            case 2:
                eighth = active;
                return this;
            default:
                eighth = active;
                return this;
        }
    }

    /**
     * Stored in ninth as given; buildTicketInfo accepts null for this slot.
     */
    @Override
    public TicketBuilder withReferenceId(Long referenceId) {
        switch (variant) {
            case 6:
                ninth = referenceId;
                return this;
            default:
                ninth = referenceId;
                return this;
        }
    }

    /**
     * Filter setter: the config goes to ninth, which buildFilter requires.
     */
    public CardTicketBinding withState(TemplateConfig state) {
        ninth = state;
        return this;
    }

    @Override
    public AddressListBuilder withItems(ArrayList items) {
        switch (variant) {
            case 2:
                {
                    // getClass() throws NullPointerException for a null list before ninth changes,
                    // so a null list fails here rather than at buildAddressList.
                    items.getClass();
                    ninth = items;
                    return this;
                }
            default:
                {
                    items.getClass();
                    ninth = items;
                    return this;
                }
        }
    }

    /**
     * Builder constructor that also sets seventh, the slot buildFilter and buildAddressList read
     * as the screen or dialog component. Sixth, eighth and ninth stay null for the setters to
     * fill.
     */
    public CardTicketBinding(AppComponent appComponent, SessionComponent3 sessionComponent,
            ServiceComponent4 mainScreenComponent, Object fourth, Object fifth,
            PresenterProvider seventh, int variant) {
        this.variant = variant;
        first = appComponent;
        second = sessionComponent;
        third = mainScreenComponent;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
    }

    /**
     * Variant-1 constructor used by bindOrderAddress; it fills all nine slots with views.
     */
    public CardTicketBinding(LinearLayout first, ImageView second, LinearLayout third, LinearLayout fourth,
            LinearLayout fifth, LinearLayout sixth, TextView seventh, TextView eighth, TextView ninth) {
        variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    /**
     * Builds the prinono ticket component with no required-slot checks. Callbacks (ninth) and
     * arguments (sixth) reach ReaderComponent as null if their setters were never called. Seventh
     * and eighth come from construction.
     */
    @Override
    public PrinonoTicketComponent buildPrinonoTicket() {
        DriverServiceModule module = new DriverServiceModule();
        PresenterCallbacks callbacks = (PresenterCallbacks) ninth;
        PresenterArguments arguments = (PresenterArguments) sixth;
        PresenterProvider screen = (PresenterProvider) seventh;
        ServiceLocator2 host = (ServiceLocator2) eighth;
        AppComponent app = (AppComponent) first;
        SessionComponent3 session = (SessionComponent3) second;
        ServiceComponent4 mainScreen = (ServiceComponent4) third;
        ComponentBuilder2 orders = (ComponentBuilder2) fourth;
        ScreenModuleFactory prinono = (ScreenModuleFactory) fifth;
        return new ReaderComponent(app, session, mainScreen, orders, prinono, screen, host, module,
                arguments, callbacks);
    }

    @Override
    public TicketInfoContract buildTicketInfo() {
        // Both branches require status in seventh and timestamp in eighth and leave referenceId
        // and initialArgs optional. They differ only in the types they read from slots second to
        // fifth.
        switch (variant) {
            case 6:
                {
                    Preconditions.checkBuilderRequirement((Byte) seventh, Byte.class);
                    Preconditions.checkBuilderRequirement((Long) eighth, Long.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Byte status = (Byte) seventh;
                    Long timestamp = (Long) eighth;
                    Long referenceId = (Long) ninth;
                    SelriBexPresenter initialArgs = (SelriBexPresenter) sixth;
                    // Variant 6 reads the parent components as ObnoBexComponent, LazyProvider,
                    // AppComponent3 and AppComponent2, and passes the third slot on as the screen.
                    ObnoBexComponent orders = (ObnoBexComponent) fourth;
                    LazyProvider prinono = (LazyProvider) fifth;
                    AppComponent app = (AppComponent) first;
                    AppComponent3 session = (AppComponent3) second;
                    AppComponent2 screen = (AppComponent2) third;
                    return new IndexedFactory(app, session, screen, orders, prinono, module, status,
                            timestamp, referenceId, initialArgs);
                }
            default:
                {
                    Preconditions.checkBuilderRequirement((Byte) seventh, Byte.class);
                    Preconditions.checkBuilderRequirement((Long) eighth, Long.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Byte status = (Byte) seventh;
                    Long timestamp = (Long) eighth;
                    Long referenceId = (Long) ninth;
                    SelriBexPresenter initialArgs = (SelriBexPresenter) sixth;
                    // Every other variant reads the ComponentBuilder2, ScreenModuleFactory,
                    // SessionComponent3 and ServiceComponent4 wiring, as buildPrinonoTicket does.
                    ComponentBuilder2 orders = (ComponentBuilder2) fourth;
                    ScreenModuleFactory prinono = (ScreenModuleFactory) fifth;
                    AppComponent app = (AppComponent) first;
                    SessionComponent3 session = (SessionComponent3) second;
                    ServiceComponent4 mainScreen = (ServiceComponent4) third;
                    return new IndexedFactory(app, session, mainScreen, orders, prinono, module, status,
                            timestamp, referenceId, initialArgs);
                }
        }
    }

    /**
     * Variant-0 constructor used by bindPrinonoClientTicket. Its last parameter is sixth, so the
     * arguments map to slots by name, not by position.
     */
    public CardTicketBinding(CardView first, CardView second, AppCompatImageView third, AppCompatImageView fourth,
            AppCompatImageView fifth, TextView seventh, TextView eighth, TextView ninth, TextView sixth) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.sixth = sixth;
    }

    @Override
    public AddressListComponent buildAddressList() {
        // Both branches require the active flag (eighth), a non-null item list (ninth) and a
        // listener (sixth). Variant 2 reads seventh as a ModuleHolder screen, and every other
        // variant reads it as a GraphProvider dialog.
        switch (variant) {
            case 2:
                {
                    Preconditions.checkBuilderRequirement((Boolean) eighth, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) ninth, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressListListener) sixth, AddressListListener.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean active = (Boolean) eighth;
                    ArrayList items = (ArrayList) ninth;
                    AddressListListener listener = (AddressListListener) sixth;
                    QuanetroComponentImpl host = (QuanetroComponentImpl) fifth;
                    ModuleHolder screen = (ModuleHolder) seventh;
                    AppComponent app = (AppComponent) first;
                    SessionComponent3 session = (SessionComponent3) second;
                    ServiceComponent4 mainScreen = (ServiceComponent4) third;
                    ServiceComponent3 address = (ServiceComponent3) fourth;
                    return new ModuleContext(app, session, mainScreen, address, host, screen, module,
                            active, items, listener);
                }
            default:
                {
                    Preconditions.checkBuilderRequirement((Boolean) eighth, Boolean.class);
                    Preconditions.checkBuilderRequirement((ArrayList) ninth, ArrayList.class);
                    Preconditions.checkBuilderRequirement((AddressListListener) sixth, AddressListListener.class);
                    DriverServiceModule module = new DriverServiceModule();
                    Boolean active = (Boolean) eighth;
                    ArrayList items = (ArrayList) ninth;
                    AddressListListener listener = (AddressListListener) sixth;
                    QuanetroComponentImpl host = (QuanetroComponentImpl) fifth;
                    GraphProvider dialog = (GraphProvider) seventh;
                    AppComponent app = (AppComponent) first;
                    SessionComponent3 session = (SessionComponent3) second;
                    ServiceComponent4 mainScreen = (ServiceComponent4) third;
                    ServiceComponent3 address = (ServiceComponent3) fourth;
                    return new ModuleContext(app, session, mainScreen, address, host, dialog, module,
                            active, items, listener);
                }
        }
    }

    /**
     * Constructor for the prinono ticket builder, fixed at variant 5; it fills the seventh and
     * eighth slots with the screen and host that buildPrinonoTicket reads.
     */
    public CardTicketBinding(AppComponent first, SessionComponent3 second, ServiceComponent4 third,
            ComponentBuilder2 fourth, ScreenModuleFactory fifth, PresenterProvider seventh,
            ServiceLocator2 eighth) {
        // Sixth and ninth stay null until withArguments and withCallbacks run.
        variant = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    // The ticket info steps under the names app.jalsaren.TicketBuilder declares.
    @Override
    public TicketInfoContract build() {
        // Returns the same result as buildTicketInfo, including its checks.
        return buildTicketInfo();
    }

    @Override
    public TicketBuilder withTicketType(byte ticketType) {
        // The ticket type lands in seventh, the slot buildTicketInfo requires as a Byte.
        return withStatus(ticketType);
    }

    @Override
    public TicketBuilder withListener(SelriBexPresenter historyPresenter) {
        // Stored in sixth through withInitialArgs.
        return withInitialArgs(historyPresenter);
    }

    @Override
    public TicketBuilder withTicketId(Long ticketId) {
        // Stored in ninth through withReferenceId; null is accepted.
        return withReferenceId(ticketId);
    }

    // The address list steps under the names addresslist.AddressListBuilder declares.
    @Override
    public AddressListBuilder withSelected(boolean selected) {
        // Stored in eighth through withActive, so the active check in buildAddressList sees it.
        return withActive(selected);
    }

    @Override
    public AddressListBuilder withAddress(AddressItem address) {
        // Stored as withListener stores it.
        sixth = AddressListListener.of(address);
        return this;
    }
}
