package app.wiring;

import callbacks.OfferPresenterFactory;
import app.common.PresenterProvider;
import dialog.ComponentBuilder;
import dialog.DialogBuilder;
import driver.DriverServiceModule;
import http.HttpComponent;
import items.ItemsProvider;
import app.offer.OfferPresenter;
import orders.BuilderProvider;
import app.orders.ListBuilder;
import presenter.BasePresenter;

/**
 * Offer session component; the presenter is made only when first asked for and then reused, while
 * the builders it returns are new on each call.
 */
public final class SessionComponent2 implements PresenterProvider, BuilderProvider, DialogBuilder,
    ItemsProvider {
  public final SessionComponent2 self = this;

  public final AppComponent graph;

  public final Scope scope;

  public final j0.d session;

  public SessionComponent2(AppComponent graph, Scope scope, DriverServiceModule module, Long id) {
    this.graph = graph;
    this.scope = scope;
    // Wraps the id once; the presenter factory gets it together with seven graph providers, read
    // from graph here when the constructor runs.
    j0.c_2 key = j0.c_2.a(id);
    j0.d cache = graph.cache;
    j0.d tracker = graph.tracker;
    j0.d repository = graph.repository;
    j0.d apiProvider = graph.apiProvider;
    j0.d mProvider = graph.mProvider;
    j0.d dataService = graph.dataService;
    j0.d hiveBus = graph.hiveBus;
    this.session = j0.a_2.a(new OfferPresenterFactory(module, key, cache, tracker, repository, apiProvider, mProvider, dataService, hiveBus));
  }

  @Override
  public BasePresenter getPresenter() {
    return ((OfferPresenter) session.get());
  }

  @Override
  public ListBuilder createBuilder2() {
    // HttpComponent gets 5 and ScreenComponent gets 4; both take this instance as owner.
    return new HttpComponent(graph, scope, self, 5);
  }

  @Override
  public ScreenComponent builder() {
    return new ScreenComponent(graph, scope, self, 4);
  }

  @Override
  public ComponentBuilder createFactory() {
    return new ModuleBuilder(24);
  }
}
