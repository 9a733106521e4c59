/*
 * Acts as a child graph under AppComponent, SessionComponent3, ServiceComponent4 and
 * ComponentBuilder2, providing the money presenter and the factories for its children. The
 * constructor stores the parents and builds two memoized providers from the codec, which is not
 * kept afterwards. The factory getters create a new ModuleFactory2 or PaymentDispatcher per call,
 * passing this component as the viewFactory. Two of them return ModuleFactory2 methods as method
 * references.
 */
package app.wiring;

import app.di.services.ServiceFactory;
import app.history.HistoryComponentFactory;
import app.money.ui.MoneyPresenter;
import app.money.ui.PresenterFactory;
import app.money.ui.ViewFactory;
import app.presenter.BasePresenter;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import app.ui.click.ClickBuilderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import transactions.payments.Builder;
import withdrawal.ui.WithdrawalBuilderFactory;

public final class ViewComponent implements ViewFactory, ChildComponent {
  public final AppComponent module;

  public final SessionComponent3 config;

  public final ServiceComponent4 serviceComponent;

  public final ComponentBuilder2 factory;

  public final ViewComponent self = this;

  public Provider<MoneyPresenter> handlerProvider;

  /**
   * Raw and public because TaskProvider reads it and casts its value to MoneyApi for the add-card
   * presenter; a value of another type fails there with ClassCastException.
   */
  public Provider dispatcherProvider;

  public ViewComponent(
      AppComponent module,
      SessionComponent3 config,
      ServiceComponent4 serviceComponent,
      ComponentBuilder2 factory,
      ProtocolCodec codec) {
    this.module = module;
    this.config = config;
    this.serviceComponent = serviceComponent;
    this.factory = factory;
    initialize(module, codec);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent module, ProtocolCodec codec) {
    // Must be built before handlerProvider, whose PresenterFactory reads this field; swapping the
    // two would pass null.
    this.dispatcherProvider =
        DoubleCheck.provider(
            (Provider) new ServiceFactory(
                codec, module.repositoryProvider, module.schedulerProvider, 6));
    this.handlerProvider =
        DoubleCheck.provider(
            (Provider) new PresenterFactory(
                codec, dispatcherProvider, module.routerProvider, module.contextProvider, 0));
  }

  @Override
  public BasePresenter getPresenter() {
    // Returns the one MoneyPresenter memoized by handlerProvider.
    return handlerProvider.get();
  }

  @Override
  public ProtocolCodec newClock() {
    return new ProtocolCodec(20);
  }

  @Override
  public HistoryComponentFactory newHistoryFactory() {
    return new ModuleFactory2(module, config, serviceComponent, factory, self)::createHistoryComponent;
  }

  @Override
  public ClickBuilderFactory newStoreFactory() {
    return new ModuleFactory2(module, config, serviceComponent, factory, self);
  }

  @Override
  public MoneyComponentBuilder newTaskFactory() {
    return new ModuleFactory2(module, config, serviceComponent, factory, self)::createInteractor;
  }


  @Override
  public WithdrawalBuilderFactory newSchedulerFactory() {
    return new ModuleFactory2(module, config, serviceComponent, factory, self);
  }

  @Override
  public Builder newDispatcherFactory() {
    return new PaymentDispatcher(module, config, serviceComponent, factory, self);
  }
}
