/*
 * The graph objects and per-screen values of a ticket info scope are held here, and from them come
 * its presenter, a child ticket screen builder and a dialog builder. The constructor wraps the
 * byte, id, time and history presenter into factories and builds one memoized ChatProvider2
 * provider. getPresenter reads that provider and casts the result to TicketInfoPresenter, so
 * repeated calls return the same instance.
 */
package app.wiring;

import app.dialog.DialogBuilder2;
import app.util2.DriverServiceModule;
import app.chat.ChatProvider2;
import app.common.PresenterProvider;
import selribex.SelriBexPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import app.presenter.BasePresenter;
import app.ui.binding.CardTicketBinding;
import app.jalsaren.TicketInfoContract;
import app.jalsaren.TicketInfoPresenter;
import app.prinono.ticket.PrinonoTicketBuilder;

public final class ServiceLocator2 implements TicketInfoContract {
    public final Provider provider;
    public final ServiceComponent4 registry;
    public final AppComponent context;
    public final SessionComponent3 config;
    public final PresenterProvider environment;
    /**
     * Set to this in the constructor and passed to CardTicketBinding, so the ticket screen
     * receives this locator as its parent.
     */
    public final ServiceLocator2 self;
    public final ComponentBuilder2 options;
    public final ScreenModuleFactory settings;
    public final Factory byteKey;
    public final Factory timeKey;
    public final Factory idKey;

    /**
     * The byte and id must be present, since they are wrapped with InstanceFactory.create, while the time
     * and history presenter are optional and wrapped with ofNullable.
     */
    public ServiceLocator2(AppComponent context, SessionComponent3 config, ServiceComponent4 registry, ComponentBuilder2 options, ScreenModuleFactory settings, PresenterProvider environment, DriverServiceModule module, Byte byteValue, Long id, Long time, SelriBexPresenter historyPresenter) {
        super();
        this.self = this;
        this.context = context;
        this.config = config;
        this.registry = registry;
        this.options = options;
        this.settings = settings;
        this.environment = environment;
        this.byteKey = InstanceFactory.create(byteValue);
        this.idKey = InstanceFactory.create(id);
        this.timeKey = InstanceFactory.createNullable(time);
        Factory historyFactory = InstanceFactory.createNullable(historyPresenter);
        Provider screenProvider = settings.screenProvider;
        // DoubleCheck makes ChatProvider2 run at most once per locator. Its screen provider comes
        // from settings and its execution provider from the app graph, and all of them are fixed
        // at construction.
        this.provider = DoubleCheck.provider(new ChatProvider2(module, this.byteKey, this.idKey, this.timeKey, historyFactory, screenProvider, context.executionProvider));
    }

    @Override
    public PrinonoTicketBuilder ticketsScreenBuilder() {
        // A new CardTicketBinding is returned on each call, carrying every graph object kept here
        // plus this locator.
        return new CardTicketBinding(this.context, this.config, this.registry, this.options, this.settings, this.environment, this.self);
    }

    @Override
    public DialogBuilder2 createDialog() {
        // Nothing from this locator is passed to the dialog builder, unlike the ticket screen
        // builder.
        return new ModuleBuilder(1);
    }

    @Override
    public BasePresenter getPresenter() {
        // Because the provider is memoized, every call casts and returns the same presenter
        // instance.
        return (TicketInfoPresenter) this.provider.get();
    }
}
