/*
 * Supplies a memoized transfer presenter and a dialog factory for two parent setups. Both
 * constructors build the same kind of ServiceFactory over the given view state and the app's
 * hiveBus and cache providers. The kind, 0 or 1, only changes which dialog factory createDialog
 * returns.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.common.PresenterProvider;
import app.dialog.DialogFactory;
import app.dialog.DialogBuilder;
import app.presenter.BasePresenter;
import app.transfer.TransferMoneyInteractor;
import app.transfer.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingleProvider implements PresenterProvider, DialogBuilder {
  /**
   * Memoized, so every getPresenter returns the single object it creates on first use.
   */
  public final Provider provider;

  public final int kind;

  @Override
  public final BasePresenter getPresenter() {
    switch (kind) {
      case 0:
        return (TransferMoneyInteractor) provider.get();

      default:
        return (TransferMoneyInteractor) provider.get();
    }
  }

  /**
   * Kind 0 gets a new StageFactory with 3, and kind 1 a new RequestBuilder3 with 2.
   */
  @Override
  public final DialogFactory createDialog() {
    switch (kind) {
      case 0:
        return new StageFactory(3);

      default:
        return new RequestBuilder3(2);
    }
  }

  public SingleProvider(AppComponent appComponent, AppComponent3 appComponent3,
      AppComponent2 appComponent2, ContextProvider clientComponent,
      ChooseAddressRouterFactory viewState) {
    this.kind = 0;
    Provider verifyProvider = appComponent.hiveBus;
    Provider dKProvider = appComponent.cache;
    this.provider = DoubleCheck.provider(new ServiceFactory(viewState, verifyProvider, dKProvider, 0));
  }

  /**
   * Kind 1, which takes the view state from its last argument.
   */
  public SingleProvider(AppComponent appComponent, SessionComponent3 sessionComponent3,
      ServiceComponent4 serviceComponent4, ComponentBuilder2 componentBuilder2,
      ViewComponent appModuleActivityState, ChooseAddressRouterFactory appModuleViewState) {
    this.kind = 1;
    Provider verifyProvider = appComponent.hiveBus;
    Provider dKProvider = appComponent.cache;
    this.provider = DoubleCheck.provider(new ServiceFactory(appModuleViewState, verifyProvider, dKProvider, 0));
  }
}
