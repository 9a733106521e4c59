package app.wiring;

import app.presenter.BasePresenter;
import app.common.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.util2.DriverServiceModule;
import notice.NoticeProvider;
import task.TaskPresenter;

/**
 * Presenter provider with two construction paths; the constructor used fixes switching_field at 1
 * or 0.
 */
public final class TaskProvider implements PresenterProvider {
  public final int switching_field;

  public final Provider<TaskPresenter> provider;

  public TaskProvider(
      AppComponent graph,
      SessionComponent3 config,
      ServiceComponent4 serviceComponent,
      ComponentBuilder2 factory,
      ViewComponent viewFactory,
      ScopedProvider clickProviderFactory,
      DriverServiceModule serviceModule) {
    this.switching_field = 1;
    // Only graph and serviceModule are used; the other arguments do not affect the provider.
    this.provider = provider(graph, serviceModule);
  }

  @SuppressWarnings("unchecked")
  public TaskProvider(
      AppComponent module,
      AppComponent3 context,
      AppComponent2 appComponent,
      ContextProvider contextProvider,
      ServiceProvider2 serviceProvider,
      DriverServiceModule serviceModule) {
    this.switching_field = 0;
    this.provider =
        DoubleCheck.provider((Provider) new NoticeProvider(serviceModule, module.contextProvider, 4));
  }

  @Override
  public BasePresenter getPresenter() {
    // Both branches return the same provider's instance, so the variant does not change the
    // result.
    switch (switching_field) {
      case 0:
        return (TaskPresenter) provider.get();
      default:
        return (TaskPresenter) provider.get();
    }
  }

  @SuppressWarnings("unchecked")
  private static Provider<TaskPresenter> provider(
      AppComponent module, DriverServiceModule serviceModule) {
    return DoubleCheck.provider(
        (Provider) new NoticeProvider(serviceModule, module.contextProvider, 4));
  }

}
