/*
 * Serves the history screen: it keeps the four parents it is given, builds one history view model
 * lazily through DoubleCheck, and hands out a sync component and an interactor on request.
 */
package app.wiring;

import app.ui.binding.ConstraintBinding;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.history.HistoryComponent;
import app.history.HistoryViewModel;
import app.history.ServiceFactory;
import app.presenter.BasePresenter;
import sync.SyncComponent;

public final class RenderHolder implements HistoryComponent {
  public final AppComponent graph;

  public final AppComponent3 env;

  public final AppComponent2 registry;

  public final ContextProvider options;

  public final RenderHolder self = this;

  public final dagger.internal.Provider renderer;

  public RenderHolder(AppComponent graph, AppComponent3 env, AppComponent2 registry,
      ContextProvider options, ChooseAddressRouterFactory factory) {
    this.graph = graph;
    this.env = env;
    this.registry = registry;
    this.options = options;
    // The providers are read once here, so the view model factory uses those present at
    // construction.
    dagger.internal.Provider firstProvider = options.firstProvider;
    dagger.internal.Provider tracker = graph.tracker;
    dagger.internal.Factory contextHolder = graph.contextHolder;
    // graph.contextHolder is cast to InstanceFactory; any other Factory type there throws
    // ClassCastException during construction.
    this.renderer = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, (dagger.internal.InstanceFactory) graph.contextHolder, firstProvider, tracker));
  }

  @Override
  public SyncComponent getPresenter2() {
    AppComponent2 registry = this.registry;
    ContextProvider options = this.options;
    AppComponent graph = this.graph;
    AppComponent3 env = this.env;
    RenderHolder owner = self;
    // Each call creates a new ConstraintBinding owned by this holder, unlike getPresenter, which
    // returns one cached view model.
    return new ConstraintBinding(graph, env, registry, options, owner, 11);
  }

  @Override
  public BasePresenter getPresenter() {
    return ((HistoryViewModel) renderer.get());
  }

  @Override
  public DeferredBinding getInteractor() {
    // A new DeferredBinding(0) on every call; it uses nothing stored in this holder.
    return new DeferredBinding(0);
  }
}
