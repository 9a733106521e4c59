/*
 * Every method builds a new child component over the five parent references kept by the
 * constructor, plus an extra argument made fresh on that call, so no two children share that
 * argument.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.history.HistoryComponent;
import app.history.HistoryComponentFactory;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import app.ui.click.QiwiPhoneComponent;
import app.ui.click.ClickBuilderFactory;
import app.util2.DriverServiceModule;
import withdrawal.ui.WithdrawalBuilderFactory;
import withdrawal.ui.WithdrawalRibComponent;

/**
 * One class serves four factory roles (ViewComponent hands out two of them as method references),
 * each method building a child over the same five parent objects.
 */
public final class ModuleFactory2 implements

    ClickBuilderFactory,

    WithdrawalBuilderFactory{
  public final AppComponent module;

  public final SessionComponent3 config;

  public final ServiceComponent4 serviceComponent;

  public final ComponentBuilder2 providerFactory;

  public final ViewComponent viewFactory;

  public ModuleFactory2(
      AppComponent module,
      SessionComponent3 config,
      ServiceComponent4 serviceComponent,
      ComponentBuilder2 providerFactory,
      ViewComponent viewFactory) {
    this.module = module;
    this.config = config;
    this.serviceComponent = serviceComponent;
    this.providerFactory = providerFactory;
    this.viewFactory = viewFactory;
  }

  @Override
  public QiwiPhoneComponent createClickBuilder() {
    // ScopedProvider is returned as a QiwiPhoneComponent and gets its own new DriverServiceModule.
    return new ScopedProvider(
        module, config, serviceComponent, providerFactory, viewFactory, new DriverServiceModule());
  }

  @Override
  public WithdrawalRibComponent build() {
    // The withdrawal child gets a new ProtocolCodec(1) on each build call.
    return new ChatScopeComponent(
        module, config, serviceComponent, providerFactory, viewFactory, new ProtocolCodec(1));
  }

  /**
   * Not part of an implemented interface; ViewComponent.newHistoryFactory exposes it as a
   * HistoryComponentFactory method reference.
   */
  public HistoryComponent createHistoryComponent() {
    return new BindingHolder(
        module, config, serviceComponent, providerFactory, viewFactory,
        new ChooseAddressRouterFactory());
  }



  /**
   * Likewise reached through ViewComponent.newTaskFactory as a MoneyComponentBuilder; it passes
   * the same argument kinds as createHistoryComponent but builds a SingleProvider.
   */
  public SingleProvider createInteractor() {
    return new SingleProvider(
        module, config, serviceComponent, providerFactory, viewFactory,
        new ChooseAddressRouterFactory());
  }
}
