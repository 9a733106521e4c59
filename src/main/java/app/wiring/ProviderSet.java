/*
 * Holds the inspection screen's wiring in one of two modes set by the constructor: mode 1 takes a
 * SessionComponent3 and ServiceComponent4, mode 0 an AppComponent3 and AppComponent2, both stored
 * in the untyped source and target fields. Either constructor chains two ServiceFactory instances
 * behind DoubleCheck, giving one inspection presenter per ProviderSet. createDialog and
 * getCameraBuilder choose their result by mode and cast source and target back to the types that
 * mode stored.
 */
package app.wiring;

import app.map.ButtonUi;
import app.camera.CameraBuilder;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogFactory;
import inspection.view.InspectionComponent;
import inspection.view.InspectionPresenter;
import app.presenter.BasePresenter;
import app.di.services.ServiceFactory;

public final class ProviderSet implements InspectionComponent {
  // 0 or 1, depending on which constructor built this instance.
  public final int mode;

  public final InspectionComponent self;

  public final AppComponent graph;

  public final Object source;

  public final Object target;

  public final dagger.internal.Factory key;

  public final dagger.internal.Provider cached;

  public ProviderSet(AppComponent graph, SessionComponent3 scope, ServiceComponent4 binding, ChooseAddressRouterFactory factory, Long id) {
    this.mode = 1;
    this.self = this;
    this.graph = graph;
    this.source = scope;
    this.target = binding;
    // The id must be non-null: InstanceFactory.create rejects null, so construction fails before
    // any provider is built.
    this.key = dagger.internal.InstanceFactory.create(id);
    dagger.internal.Provider apiProvider = graph.apiProvider;
    dagger.internal.Provider configStore = graph.configStore;
    // Both factories are wrapped by DoubleCheck.provider, and the second depends on the first, so the
    // presenter is made only when first asked for.
    dagger.internal.Provider service = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, apiProvider, configStore, 2));
    this.cached = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, key, service, 3));
  }

  public ProviderSet(AppComponent graph, AppComponent3 env, AppComponent2 registry, ChooseAddressRouterFactory factory, Long id) {
    this.mode = 0;
    this.self = this;
    this.graph = graph;
    this.source = env;
    this.target = registry;
    this.key = dagger.internal.InstanceFactory.create(id);
    dagger.internal.Provider apiProvider = graph.apiProvider;
    dagger.internal.Provider configStore = graph.configStore;
    dagger.internal.Provider service = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, apiProvider, configStore, 2));
    this.cached = dagger.internal.DoubleCheck.provider(new ServiceFactory(factory, key, service, 3));
  }

  @Override
  public BasePresenter getPresenter() {
    switch (mode) {
      case 0:
        // The first get creates the presenter and its service; later calls return the same
        // presenter.
        return ((InspectionPresenter) cached.get());
      default:
        return ((InspectionPresenter) cached.get());
    }
  }

  @Override
  public DialogFactory createDialog() {
    switch (mode) {
      case 0:
        // Mode 0 gives StageFactory(9), whose build yields ComponentProvider(16); mode 1 gives
        // ModuleBuilder(22) instead.
        return new StageFactory(9);
      default:
        return new ModuleBuilder(22);
    }
  }

  @Override
  public CameraBuilder getCameraBuilder() {
    switch (mode) {
      case 0:
        // The casts match what the mode 0 constructor stored; ButtonUi receives 2 here and 1 in
        // mode 1, with this instance as owner in both.
        return new ButtonUi(2, ((AppComponent3) source), ((AppComponent2) target), graph, (ProviderSet) self);
      default:
        return new ButtonUi(1, ((SessionComponent3) source), ((ServiceComponent4) target), graph, (ProviderSet) self);
    }
  }
}
