/*
 * Builds a history screen's presenter once and lets a child ticket builder reach this component.
 * The constructor keeps the four enclosing components and feeds a ServiceFactory with the driver
 * service module, the id, the fragment component's provider and the app's tracker, with 3 as the
 * last argument. getPresenter returns that single presenter. newBuilder passes the same four
 * components, plus this object as direct parent, to a new CardTicketBinding.
 */
package app.wiring;

import app.ui.binding.CardTicketBinding;
import app.util2.DriverServiceModule;
import app.jalsaren.TicketBuilder;
import selribex.HistoryComponent;
import selribex.SelriBexPresenter;
import app.history.ServiceFactory;
import app.presenter.BasePresenter;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LazyProvider implements HistoryComponent {
    public final LazyProvider self = this;
    public final AppComponent appComponent;
    public final AppComponent3 activityComponent;
    public final AppComponent2 screenComponent;
    public final ObnoBexComponent fragmentComponent;
    public final Provider presenterProvider;

    public LazyProvider(AppComponent appComponent, AppComponent3 activityComponent, AppComponent2 screenComponent, ObnoBexComponent fragmentComponent, DriverServiceModule module, Long id) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.screenComponent = screenComponent;
        this.fragmentComponent = fragmentComponent;
        // createNullable accepts a null id, so this component can be built without one.
        // InstanceFactory.create, which ServiceHolder uses, would reject null.
        Factory idProvider = InstanceFactory.createNullable(id);
        Provider fragmentProvider = fragmentComponent.provider;
        Provider trackerProvider = appComponent.tracker;
        // DoubleCheck memoises the factory's result, so every getPresenter call on this component
        // returns the same SelriBexPresenter.
        presenterProvider = DoubleCheck.provider(new ServiceFactory(module, (InstanceFactory) idProvider, fragmentProvider, trackerProvider, 3));
    }

    @Override
    public final BasePresenter getPresenter() {
        return (SelriBexPresenter) presenterProvider.get();
    }

    @Override
    public final TicketBuilder newBuilder() {
        AppComponent2 screenComponent = this.screenComponent;
        ObnoBexComponent fragmentComponent = this.fragmentComponent;
        AppComponent appComponent = this.appComponent;
        AppComponent3 activityComponent = this.activityComponent;
        LazyProvider self = this.self;
        return new CardTicketBinding(appComponent, activityComponent, screenComponent, fragmentComponent, self, 6);
    }
}
