package app.wiring;

import app.presenter.BasePresenter;
import app.common.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.util2.DriverServiceModule;
import app.addcard.AddCardPresenter;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;

/**
 * Presenter provider with two construction paths; the constructor used fixes switching_field at 1
 * or 0.
 */
public final class TaskProvider implements PresenterProvider {
  public final int switching_field;

  public final Provider<AddCardPresenter> provider;

  public TaskProvider(
      AppComponent graph,
      SessionComponent3 config,
      ServiceComponent4 serviceComponent,
      ComponentBuilder2 factory,
      ViewComponent viewFactory,
      ScopedProvider clickProviderFactory,
      DriverServiceModule serviceModule) {
    this.switching_field = 1;
    // Only the money component's api provider is used; the other arguments do not affect the
    // provider.
    this.provider = provider(viewFactory.dispatcherProvider);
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
    this.provider = provider(contextProvider.firstProvider);
  }

  /** The add-card component under the withdrawal component of the AppComponent3 chain. */
  public TaskProvider(
      AppComponent graph,
      AppComponent3 context,
      AppComponent2 appComponent,
      ContextProvider money,
      SearchComponent withdrawal,
      DriverServiceModule serviceModule) {
    this.switching_field = 0;
    this.provider = provider(money.firstProvider);
  }

  /** The add-card component under the withdrawal component of the session chain. */
  public TaskProvider(
      AppComponent graph,
      SessionComponent3 config,
      ServiceComponent4 serviceComponent,
      ComponentBuilder2 factory,
      ViewComponent money,
      ChatScopeComponent withdrawal,
      DriverServiceModule serviceModule) {
    this.switching_field = 1;
    this.provider = provider(money.dispatcherProvider);
  }

  @Override
  public BasePresenter getPresenter() {
    // Both branches return the same provider's instance, so the variant does not change the
    // result.
    switch (switching_field) {
      case 0:
        return (AddCardPresenter) provider.get();
      default:
        return (AddCardPresenter) provider.get();
    }
  }

  @SuppressWarnings("unchecked")
  private static Provider<AddCardPresenter> provider(Provider moneyApi) {
    // The add-card screen's presenter, made once on the money component's MoneyApi.
    return DoubleCheck.provider(
        (Provider<AddCardPresenter>) () -> new AddCardPresenter((MoneyApi) moneyApi.get()));
  }

}
