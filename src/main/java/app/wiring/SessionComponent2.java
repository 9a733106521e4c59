/*
 * Wires the offer screen for a session: the constructor takes seven shared providers from the
 * graph, adds the id and the given module, and caches one OfferPresenter through DoubleCheck. The
 * other methods create a new list builder, button UI, dialog factory or car picker builder on each
 * call, passing this instance as owner where they need one.
 */
package app.wiring;

import app.map.ButtonUi;
import callbacks.OfferPresenterFactory;
import app.common.PresenterProvider;
import app.dialog.DialogFactory;
import app.dialog.DialogBuilder;
import app.util2.DriverServiceModule;
import app.wiring.HttpBuilder;
import app.feature.FeatureComponentProvider;
import app.offer.OfferPresenter;
import app.orders.BuilderProvider;
import app.orders.ListBuilder;
import app.presenter.BasePresenter;

public final class SessionComponent2 implements PresenterProvider, BuilderProvider, DialogBuilder,
    FeatureComponentProvider, app.cars.items.ComponentProvider {
  public final SessionComponent2 self = this;

  public final AppComponent graph;

  public final SessionComponent3 scope;

  public final dagger.internal.Provider session;

  public SessionComponent2(AppComponent graph, SessionComponent3 scope, DriverServiceModule module, Long id) {
    this.graph = graph;
    this.scope = scope;
    // A null id fails here, since InstanceFactory.create rejects null, before the presenter
    // factory is built.
    dagger.internal.Factory key = dagger.internal.InstanceFactory.create(id);
    dagger.internal.Provider cache = graph.cache;
    dagger.internal.Provider tracker = graph.tracker;
    dagger.internal.Provider repository = graph.repository;
    dagger.internal.Provider apiProvider = graph.apiProvider;
    dagger.internal.Provider mProvider = graph.mProvider;
    dagger.internal.Provider dataService = graph.dataService;
    dagger.internal.Provider hiveBus = graph.hiveBus;
    // Wrapping in DoubleCheck means the nine factory inputs are used once, on the first
    // getPresenter call.
    this.session = dagger.internal.DoubleCheck.provider(new OfferPresenterFactory(module, key, cache, tracker, repository, apiProvider, mProvider, dataService, hiveBus));
  }

  @Override
  public BasePresenter getPresenter() {
    // The first call creates the presenter; later calls return the same instance.
    return ((OfferPresenter) session.get());
  }

  @Override
  public ListBuilder createBuilder2() {
    // HttpBuilder gets 5 and ButtonUi gets 4; both take this instance as owner.
    return new HttpBuilder(graph, scope, self, 5);
  }

  @Override
  public ButtonUi builder() {
    return new ButtonUi(graph, scope, self, 4);
  }

  @Override
  public DialogFactory createDialog() {
    // A ModuleBuilder(24), not a StageFactory(24), so this dialog does not go through
    // StageFactory's kind mapping.
    return new ModuleBuilder(24);
  }

  @Override
  public app.cars.items.ComponentProvider.CarsBuilder carsBuilder() {
    // The car picker's builder (the offer's "start shift"); it needs only the graph.
    return new CarsComponentBuilder(graph);
  }
}
